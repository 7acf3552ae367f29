/*
 * Drives the assistant's chat head end to end. Each test logs in, taps the assistant button, then
 * types or speaks a question and reads the answer. It reads the answer by flattening the visible
 * texts of the overlay windows into one string. The chat-head service is created before each test
 * and its binder registered, so the app's bind reaches that instance. windows() then finds the
 * head and the panel among the root views held by that service's window manager. Replies arrive
 * asynchronously, so checks wait with waitFor and match substrings of shown() output rather than
 * reading single views.
 */
package com.quaravio.canhbaochitieu.screen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailFragment;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.chatheads.ChatHeadContentView;
import com.torrarex.chatlib.chatheads.UltimateChatHeaderService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assistant, opened from the main screen's assistant button, answers in a floating
 * chat head with text, cards and charts that the stand-in computes from its seed data.
 */
@Config(shadows = ShadowGifInfoHandle.class)
public class AssistantTest extends MainScreen {
    /** "Revenue of District 1 this month: 1,234 bn VND (98.7% of plan)." */
    private static final Pattern FIGURE = Pattern.compile(" of District 1 this month: [\\d,.]+ \\S+( \\S+)? \\(\\d+\\.\\d% of plan\\)\\.");

    /**
     * The one chat-head service for the test. openAssistant waits until
     * ChatBotUtils.chatHeadService is this same object, and windows() reads this service's window
     * manager, so both rely on the binding made in openMainScreen.
     */
    private UltimateChatHeaderService service;
    /**
     * The main screen reached as staff.hcm. Its fragment manager, its activity shadow and its
     * assistant button are what the tests inspect.
     */
    private MainActivity main;

    /**
     * The service and its binder are registered before the login opens the main screen, so any
     * bind made from then on is answered with this instance.
     */
    @Before
    public void openMainScreen() {
        // Robolectric binds no service by itself; the system's part is played here: the chat-head
        // service is created and its binder handed to whoever binds to it.
        service = Robolectric.setupService(UltimateChatHeaderService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UltimateChatHeaderService.class), service.onBind(null));
        // staff.hcm has a single position, so the two-argument open is used and no position index
        // is picked.
        main = open("staff.hcm", "Staff@123");
    }

    @Test
    public void aChartAnswerOpensTheTargetDetail() {
        ViewGroup panel = openAssistant();
        ask(panel, "Show the Revenue chart");
        // A chart row shows the unit name followed by a comma. Waiting for "District 1, " means
        // the chart has been drawn, and itemWith then picks the list row that holds it.
        waitFor(() -> shown(panel).contains("District 1, "));
        View chart = itemWith(panel, "District 1, ");
        // The row's flattened text is also the failure message, so a failing run prints what the
        // chart row actually showed. The unit "bn VND" must be the row's first visible text.
        assertTrue(shown(chart), shown(chart).startsWith("bn VND\nDistrict 1, "));
        assertTrue(shown(chart).contains("Revenue"));

        // Tapping the chart row acts on the main activity. targetDetail then searches the whole
        // fragment tree, child fragments included, for a visible TargetDetailFragment.
        chart.performClick();
        waitFor(() -> targetDetail(main.getSupportFragmentManager()) != null);
        String detail = shown(targetDetail(main.getSupportFragmentManager()).getView());
        assertTrue(detail, detail.startsWith("Revenue\nDistrict 1"));
        // panel() is null when no ChatHeadContentView is shown, so this checks that the panel was
        // hidden or minimized once the detail opened.
        assertNull("the chat panel steps aside", panel());
    }

    @Test
    public void aQuestionNamingNoTargetGetsAPlainTextAnswer() {
        ViewGroup panel = openAssistant();
        ask(panel, "What is the weather like?");
        // The hint is counted rather than merely found, because the greeting from openAssistant
        // already contains it once. A count of 2 proves a second reply arrived after the question.
        waitFor(() -> count(shown(panel), "Ask me about: Revenue, New subscribers") == 2);
        // The question itself appears in the list as the user's own message.
        assertTrue(shown(panel).contains("What is the weather like?"));
    }

    @Test
    public void aTargetQuestionGetsItsFigureOnACardWhoseChartActionAsksForTheChart() {
        ViewGroup panel = openAssistant();
        ask(panel, "How is the churn rate doing?");
        // "Open dashboard" is taken as the sign that the card reply has rendered.
        waitFor(() -> shown(panel).contains("Open dashboard"));
        // The target name is prefixed to FIGURE, so a line such as "Churn rate of District 1 this
        // month: 2.5 % (98.7% of plan)." must appear somewhere in the panel.
        assertTrue(shown(panel), Pattern.compile("Churn rate" + FIGURE.pattern()).matcher(shown(panel)).find());

        // tap climbs from the TextView whose text is exactly this label to the first ancestor with
        // a click listener. The card's chart action is therefore clicked even if the label itself
        // is not clickable.
        tap(panel, "Chart of Churn rate");
        waitFor(() -> shown(panel).contains("District 1, "));
        // itemWith returns the first row containing "District 1, ". This test produces only one
        // chart, so that row is the chart asked for through the card.
        assertTrue(shown(itemWith(panel, "District 1, ")).contains("Churn rate"));
    }

    /** A period that begins before the first data day is set against the plan of the days measured. */
    @Test
    public void aYearsFigureIsSetAgainstThePlanOfTheSameDays() {
        ViewGroup panel = openAssistant();
        ask(panel, "Revenue this year?");
        waitFor(() -> shown(panel).contains("Open dashboard"));
        // Without DOTALL, ".*" stays on one line, so the percentage must sit on the same line as
        // "this year: ". Group 1 is the integer part: "(93.4% of plan)" gives 93, which passes the
        // bound of 90.
        java.util.regex.Matcher pct = Pattern.compile("this year: .*\\((\\d+)\\.\\d% of plan\\)").matcher(shown(panel));
        assertTrue(shown(panel), pct.find() && Integer.parseInt(pct.group(1)) >= 90);
    }

    @Test
    public void aQuestionNamingAUnitAndAPeriodIsAnsweredForThem() {
        ViewGroup panel = openAssistant();
        ask(panel, "New subscribers in Ho Chi Minh City last month?");
        waitFor(() -> shown(panel).contains("Open dashboard"));
        // The expected month is yesterday's date, moved to the first of its month, then one month
        // back. On the first day of a month, yesterday falls in the previous month, so the
        // expected label is two months before today's month.
        String month = LocalDate.now().minusDays(1).withDayOfMonth(1).minusMonths(1).format(DateTimeFormatter.ofPattern("MM/yyyy"));
        assertTrue(shown(panel), shown(panel).contains("New subscribers of Ho Chi Minh City in " + month + ": "));
    }

    @Test
    public void aSpokenQuestionIsAnswered() {
        ViewGroup panel = openAssistant();
        // The voice button starts speech recognition for a result from the main activity, so the
        // request is read from main's shadow rather than from the panel.
        panel.findViewById(R.id.btnVoice).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        assertNull("the panel steps aside while the user speaks", panel());

        // This is the recognizer's reply: EXTRA_RESULTS holds the candidate phrases, here only
        // one.
        Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("new subscribers")));
        // receiveResult delivers the reply to main as the result of that very request intent.
        shadowOf(main).receiveResult(speech.intent, Activity.RESULT_OK, said);
        // the app hands the words to the chat a second later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The panel stays hidden after the speech step, so the head is tapped to bring it back.
        // panel() is looked up again on every check instead of reusing the earlier view.
        tapHead();
        waitFor(() -> panel() != null && shown(panel()).contains("Open dashboard"));
        assertTrue(shown(panel()), Pattern.compile("New subscribers" + FIGURE.pattern()).matcher(shown(panel())).find());
    }

    @Test
    public void aRequestRefusedForAnEndedSessionClosesTheChatHead() throws Exception {
        ViewGroup panel = openAssistant();
        // The current position's token is logged out at the backend, so the next request made from
        // the chat is refused.
        endSession(PrefWrapper.getUserTokenOfPosition(main));
        ask(panel, "Revenue");
        // The refusal must start the login screen with the expiry text, remove the panel's window
        // and show the assistant button again.
        Intent next = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your session has expired, please log in again", next.getStringExtra("TOKEN_EXPIRED"));
        assertTrue(windows(ChatHeadContentView.class).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.virtual_assistant_bt).getVisibility());
    }

    @Test
    public void droppingTheHeadAtTheBottomClosesIt() {
        openAssistant();
        // While the chat head is open, the assistant button on the main screen is gone.
        assertEquals(View.GONE, main.findViewById(R.id.virtual_assistant_bt).getVisibility());
        // The head is the first root view whose class is exactly ImageView.
        View head = windows(ImageView.class).get(0);
        // The drop point is 10 px above the bottom edge of the display, in the pixels of the
        // resources' display metrics.
        int bottom = main.getResources().getDisplayMetrics().heightPixels - 10;
        long t = SystemClock.uptimeMillis();
        // DOWN at (60, 200), then MOVE and UP at the bottom with rising event times, form one
        // drag. All three go straight to the head view, in order.
        head.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 200, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, bottom, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, bottom, 0));
        // The head's window is removed asynchronously, so the test waits for it before checking
        // the panel and the button.
        waitFor(() -> windows(ImageView.class).isEmpty());
        assertTrue(windows(ChatHeadContentView.class).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.virtual_assistant_bt).getVisibility());
    }

    @Test
    public void aLongPressedMessageOffersCopyAboveItsBubble() {
        ViewGroup panel = openAssistant();
        ask(panel, "What is the weather like?");
        waitFor(() -> count(shown(panel), "Ask me about: Revenue, New subscribers") == 2);
        View message = itemWith(panel, "What is the weather like?");
        View bubble = message.findViewById(R.id.bubble);
        // The long press is made on the whole list row, while the position check below uses the
        // bubble inside it.
        message.performLongClick();
        // Letting 200 ms of main-looper time pass runs the posted work that shows the copy menu
        // dialog.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View copy = ShadowDialog.getLatestDialog().findViewById(R.id.txt_copy);
        // Screen positions mean nothing until the menu is shown and laid out, so the test waits
        // for a nonzero height.
        waitFor(() -> copy.isShown() && copy.getHeight() > 0);
        View menu = (View) copy.getParent();
        int[] menuAt = new int[2], bubbleAt = new int[2];
        menu.getLocationOnScreen(menuAt);
        bubble.getLocationOnScreen(bubbleAt);
        // The menu's bottom edge, its top plus its height, must be at or above the bubble's top in
        // screen coordinates. The message prints both values.
        assertTrue("menu " + menuAt[1] + "+" + menu.getHeight() + ", bubble " + bubbleAt[1], menuAt[1] + menu.getHeight() <= bubbleAt[1]);
    }

    /** Taps the assistant button and waits for the bot's greeting in the chat panel. */
    private ViewGroup openAssistant() {
        View button = main.findViewById(R.id.virtual_assistant_bt);
        // The button is only clicked once it is visible; it is gone while a chat head is open.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // Three conditions must hold together: the library's static service reference is the
        // test's instance, a panel is shown, and the greeting with "Ask me about" has arrived.
        waitFor(() -> ChatBotUtils.chatHeadService == service && panel() != null && shown(panel()).contains("Ask me about"));
        return panel();
    }

    private static void ask(ViewGroup panel, String question) {
        ((EditText) panel.findViewById(R.id.messageInput)).setText(question);
        // Sending does not wait; each caller waits for the reply it expects.
        panel.findViewById(R.id.messageSendButton).performClick();
    }

    /** A tap on the chat head, which opens or closes the panel. */
    private void tapHead() {
        View head = windows(ImageView.class).get(0);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart, with no MOVE, differ from the drag in
        // droppingTheHeadAtTheBottomClosesIt.
        head.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 200, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60, 200, 0));
    }

    /** Logs the session out at the backend, as another device or the server would. */
    private static void endSession(String token) throws Exception {
        // server.baseUrl() is used as a prefix, so it is expected to end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "vbi/authen/logout").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The body is a JSON object whose tokenList holds only the given token.
            out.write(("{\"tokenList\":[\"" + token + "\"]}").getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 makes a refused logout fail the test here, before the chat is asked
        // anything.
        assertEquals(200, c.getResponseCode());
    }

    /** The open chat panel, or null when it is closed or minimized. */
    private ViewGroup panel() {
        // A panel window that is attached but not shown counts as closed, so only a shown
        // ChatHeadContentView is returned.
        for (View v : windows(ChatHeadContentView.class)) if (v.isShown()) return (ViewGroup) v;
        return null;
    }

    /** The chat-head windows drawn over the screen: the head (an ImageView) or the panel. */
    private List<View> windows(Class<?> type) {
        // The overlay windows are added through the service's window manager, and its shadow lists
        // every root view added there.
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> out = new ArrayList<>();
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The class is compared exactly, so a subclass of ImageView is not taken for the head.
            if (root.getClass() == ImageView.class && type == ImageView.class) out.add(root);
            // The panel sits alone inside a FrameLayout root. That single child is returned, so
            // panel() gets the content view itself.
            if (root instanceof FrameLayout && ((FrameLayout) root).getChildCount() == 1 && type.isInstance(((FrameLayout) root).getChildAt(0))) {
                out.add(((FrameLayout) root).getChildAt(0));
            }
        }
        return out;
    }

    /** The row of the chat list that shows the text. */
    private static View itemWith(ViewGroup panel, String text) {
        ViewGroup list = panel.findViewById(R.id.messagesList);
        // Only direct children of messagesList are searched, and the first whose flattened text
        // contains the text wins. The failure message includes the whole panel text.
        for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no message shows " + text + " in\n" + shown(panel));
    }

    /** Clicks the clickable view that holds the text. */
    private static void tap(View root, String text) {
        View v = findText(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing to tap shows " + text);
        v.performClick();
    }

    private static View findText(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches. The search is
        // depth-first, and the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static Fragment targetDetail(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Hidden fragments are skipped together with their children, so only a detail
            // reachable through visible fragments is found.
            if (f == null || !f.isVisible()) continue;
            if (f instanceof TargetDetailFragment) return f;
            Fragment c = targetDetail(f.getChildFragmentManager());
            if (c != null) return c;
        }
        return null;
    }

    private static int count(String s, String part) {
        int n = 0;
        // The next search starts one character past each match start, so overlapping matches are
        // counted: count("aaa", "aa") is 2.
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
        return n;
    }

    /** The shown texts under view, in layout order, one per line. */
    private static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE drops its whole subtree, so hidden rows and labels add
        // nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add no blank line. Each text ends with '\n', which is why checks such as
        // "bn VND\nDistrict 1, " can match texts in layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
