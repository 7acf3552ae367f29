/*
 * Annotates a photo. The image from the presenter, either decoded bytes or a compressed file, is
 * shown in photoEditImageView. A PhotoEditorSDK built over that view, the brush view and the
 * parent layout then adds brush strokes, text fields and emoji bitmaps in response to menu clicks
 * and touches on the parent. mViewType holds the active tool: onClickType sets it along with color
 * and size defaults, setDrawSize applies size or emoji choices, and updateViewTypeSelectedMenu
 * redraws the highlights and option panels from it. SDK callbacks push each added view type onto
 * viewHistory, which the undo button pops, and share and save run after a storage permission check
 * that saveMode lets them retry.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener;
import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.ahmedadeltito.photoeditorsdk.ViewType;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.DialogUtils;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AnotateFragment extends ViewFragment<AnotateContract.Presenter> implements AnotateContract.View, OnPhotoEditorSDKListener {
    @Bind(R.id.back_img)
    ImageView mImgClose;

    @Bind(R.id.parent_image_rl)
    RelativeLayout parentImageRelativeLayout;

    @Bind(R.id.photo_edit_iv)
    ImageView photoEditImageView;

    @Bind(R.id.delete_rl)
    View deleteRelativeLayout;

    @Bind(R.id.drawing_view)
    BrushDrawingView brushDrawingView;

    @Bind(R.id.list_color_item)
    RecyclerView drawingViewColorPickerRecyclerView;

    @Bind(R.id.ic_type_icon)
    ImageView mIcTypeIcon;

    @Bind(R.id.ic_type_text)
    ImageView mIcTypeText;

    @Bind(R.id.ic_type_draw)
    ImageView mIcTypeDraw;

    @Bind(R.id.ic_type_clear)
    ImageView mIcTypeClear;

    @Bind(R.id.ic_type_undo)
    ImageView mIcTypeUndo;

    @Bind(R.id.layout_select_emotion)
    View drawSelectEmotion;

    @Bind(R.id.layout_select_draw_size)
    View drawSizeView;

    @Bind(R.id.layout_select_text_size)
    View textSizeView;

    @Bind(R.id.view_size_color)
    View viewColorSize;

    @Bind(R.id.view_clear_all)
    View viewClearAll;

    @Bind(R.id.ic_text_small)
    ImageView mTextSmall;

    @Bind(R.id.ic_text_medium)
    ImageView mTextMedium;

    @Bind(R.id.ic_text_large)
    ImageView mTextLarge;

    @Bind(R.id.ic_line_small)
    ImageView mLineSmall;

    @Bind(R.id.ic_line_large)
    ImageView mLineLarge;

    @Bind(R.id.view_clear_click)
    View mViewClearClick;

    @Bind(R.id.ic_emotion_smile)
    ImageView mIcEmotionSmile;

    @Bind(R.id.ic_emotion_cry)
    ImageView mIcEmotionCry;

    @Bind(R.id.txt_report)
    View mEditOkTv;

    @Bind(R.id.save_iv)
    ImageView mSaveIv;

    /**
     * saveMode records whether the last permission-gated action was save (true) or share/report
     * (false). addTextMode, in TEXT mode, decides whether the next touch adds a text field.
     * isAnotate is true when the presenter supplied image bytes rather than a file path.
     */
    private boolean saveMode, addTextMode, isAnotate;
    private ColorPickerAdapter colorPickerAdapter;
    /**
     * Boxed color of the active tool. It is passed to addEditText and addImage on touch and is
     * updated by the color picker.
     */
    private Integer mColorCurrent;
    private ArrayList<Integer> colorPickerColors;
    private int colorCodeTextView = -1; // This is the selected text color from the color picker
    /**
     * Active tool, read by touch handling, the color picker callback and
     * updateViewTypeSelectedMenu. It must be non-null before updateViewTypeSelectedMenu runs,
     * since that method switches on it.
     */
    private ViewType mViewType;
    /**
     * menuView holds the four tool buttons that can get a selection background; menuSizeView holds
     * the seven option buttons highlighted by setDrawSize. Both are filled in addItemList.
     */
    private List<View> menuView, menuSizeView;
    /**
     * Emoji bitmap placed by the next IMAGE-mode touch; only the two emotion cases of setDrawSize
     * set it.
     */
    Bitmap currentBitmap;
    /**
     * Undo stack of added view types, appended in onAddViewListener and popped from the end in
     * onClickType's undo case.
     */
    private List<ViewType> viewHistory;

    private PhotoEditorSDK photoEditorSDK;

    public static final int RESULT_EDIT = 3000;
    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 122;

    /**
     * Hides the keyboard first, then hands the back press to the activity.
     */
    @OnClick(R.id.back_img)
    public void back(){
        ViewUtils.hideKeyBoard(getContext());
        getActivity().onBackPressed();
    }

    /**
     * Renders the annotated layout, inserts it into the media store and opens a share chooser for
     * it. Without storage permission it requests it and returns; saveMode=false makes
     * onRequestPermissionsResult call share again on a grant.
     */
    @OnClick(R.id.share_tv)
    public void share(){
        saveMode = false;
        if (!checkStoragePermission()){
            requestStoragePermission();
            return;
        }
        // The bitmap capture and the media-store insert run on a background thread, between a
        // progress dialog shown in onPreExecute and dismissed in onPostExecute.
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            // Kept as a task field so that doInBackground can attach the image Uri and
            // onPostExecute, on the main thread, can launch the same intent.
            final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                DialogUtils.showProgressDialog(getActivity());
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Captures the whole parent layout rather than photoEditImageView alone, so the
                // views added to that parent appear in the shared image.
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(parentImageRelativeLayout);
                // getImageUri returns null when the media-store insert yields no path; the intent
                // then carries a null stream extra.
                Uri imgPathUri = getImageUri(getContext().getApplicationContext(), bitmap);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imgPathUri);
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                DialogUtils.dismissProgressDialog();
                sharingIntent.setType("image/png");
                startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        };
        asyncTask.execute();
    }


    /**
     * Sets saveMode=false and requests storage permission if it is missing, so a grant delivered
     * to onRequestPermissionsResult continues with share.
     */
    @OnClick(R.id.txt_report)
    public void editSuccess(){
        saveMode = false;
        if (!checkStoragePermission()){
            requestStoragePermission();
        }
    }

    /**
     * Saves the edited image through the SDK into a folder named after app_name. The file name is
     * a fixed prefix plus System.currentTimeMillis() and .png, so saves made in different
     * milliseconds get distinct names. saveMode=true makes a later permission grant retry this
     * method.
     */
    @OnClick(R.id.save_iv)
    public void saveImage(){
        saveMode = true;
        if (!checkStoragePermission()){
            requestStoragePermission();
            return;
        }
        // The toast depends only on the boolean the SDK returns.
        if (photoEditorSDK.saveImage(getResources().getString(R.string.app_name),
                "mBI" + System.currentTimeMillis() + ".png",null)) {
            Toast.makeText(getContext(), getString(R.string.save_success), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(getContext(), getString(R.string.save_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Removes all views added through the SDK; the button that triggers it sits in the clear-all
     * panel shown in CLEAR mode.
     */
    @OnClick(R.id.view_clear_click)
    public void clear(){
        photoEditorSDK.clearAllViews();
    }

    /**
     * Switches the active tool. Each tool case sets mViewType, the SDK mode and the color and size
     * defaults, then selects a default option through setDrawSize so the highlight and the SDK
     * setting agree. The undo case pops viewHistory instead.
     */
    @OnClick({R.id.ic_type_icon,R.id.ic_type_text,R.id.ic_type_draw,R.id.ic_type_clear,R.id.ic_type_undo})
    public void onClickType(View view){
        switch (view.getId()){
            // Brush mode: size 5 and a palette color go both to the SDK and to colorPickerAdapter,
            // so the highlighted swatch matches the color in use. The swatch list then scrolls
            // back to its start.
            case  R.id.ic_type_draw:{
                mViewType = ViewType.BRUSH_DRAWING;
                mColorCurrent = Color.parseColor("#FF4A47");
                photoEditorSDK.clearAllFocus();
                photoEditorSDK.setBrushSize(5f);
                photoEditorSDK.setBrushColor(mColorCurrent);
                colorPickerAdapter.setCurrentColor(mColorCurrent);
                // setDrawSize(mLineSmall) repeats setBrushSize(5f) and moves the size highlight to
                // the small line button.
                setDrawSize(mLineSmall);

                photoEditorSDK.setBrushDrawingMode(true);
                drawingViewColorPickerRecyclerView.scrollToPosition(0);
                break;
            }
            // CLEAR only turns brush drawing off; updateViewTypeSelectedMenu then swaps the bottom
            // area to the clear-all panel.
            case  R.id.ic_type_clear:{
                mViewType = ViewType.CLEAR;
                photoEditorSDK.setBrushDrawingMode(false);
                break;
            }
            // Emoji mode: setDrawSize(mIcEmotionSmile) loads the smile bitmap into currentBitmap,
            // so the next touch has an image to place.
            case  R.id.ic_type_icon:{
                mViewType = ViewType.IMAGE;
                photoEditorSDK.setBrushDrawingMode(false);
                mColorCurrent = Color.parseColor("#414141");
                colorPickerAdapter.setCurrentColor(mColorCurrent);
                setDrawSize(mIcEmotionSmile);
                break;
            }
            case  R.id.ic_type_text:{
                // addTextMode is set false here, but updateViewTypeSelectedMenu at the end of this
                // method sets it true for TEXT. As a result, the first touch after choosing text
                // adds a text field.
                addTextMode = false;
                mViewType = ViewType.TEXT;
                mColorCurrent = Color.WHITE;
                photoEditorSDK.setTextSize(13);
                photoEditorSDK.setTextColor(mColorCurrent);
                colorPickerAdapter.setCurrentColor(mColorCurrent);
                setDrawSize(mTextSmall);

                photoEditorSDK.setBrushDrawingMode(false);
                drawingViewColorPickerRecyclerView.scrollToPosition(0);
                break;
            }
            // Undo leaves mViewType unchanged. Brush strokes are undone through undoBrushView and
            // every other recorded type through viewUndo. The entry is removed only when it is
            // non-null, and an empty or null history does nothing.
            case  R.id.ic_type_undo:{
                if (viewHistory != null && !viewHistory.isEmpty()){
                    if (viewHistory.get(viewHistory.size() - 1) != null){
                        if (viewHistory.get(viewHistory.size() - 1) == ViewType.BRUSH_DRAWING) {
                            photoEditorSDK.undoBrushView();
                        } else {
                            photoEditorSDK.viewUndo();
                        }
                        viewHistory.remove(viewHistory.size() - 1);
                    }
                }
                break;
            }
        }
        // Runs after every case, undo included, so the swatch and menu highlights follow the new
        // state.
        colorPickerAdapter.notifyDataSetChanged();
        updateViewTypeSelectedMenu();
    }

    /**
     * Applies one option. The emotion ids decode a drawable into currentBitmap, the text ids set
     * text size 13, 15 or 18, and the line ids set brush size 5 or 27. Any other id changes no
     * setting but still runs the highlight loop.
     */
    @OnClick({R.id.ic_emotion_cry, R.id.ic_emotion_smile, R.id.ic_text_small, R.id.ic_text_medium, R.id.ic_text_large, R.id.ic_line_small, R.id.ic_line_large})
    public void setDrawSize(View view){
        switch (view.getId()){
            case  R.id.ic_emotion_cry:{
                currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cry);
                break;
            }
            case  R.id.ic_emotion_smile:{
                currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_smile);
                break;
            }
            case  R.id.ic_text_small:{
                photoEditorSDK.setTextSize(13);
                break;
            }
            case  R.id.ic_text_medium:{
                photoEditorSDK.setTextSize(15);
                break;
            }
            case  R.id.ic_text_large:{
                photoEditorSDK.setTextSize(18);
                break;
            }
            case  R.id.ic_line_small:{
                photoEditorSDK.setBrushSize(5f);
                break;
            }
            case  R.id.ic_line_large:{
                photoEditorSDK.setBrushSize(27f);
                break;
            }
        }
        // Highlights only the item whose id matches. For example, a tap on ic_text_medium sets
        // text size 15, gives mTextMedium the border background and turns the other six items
        // white. menuSizeView must already be filled by addItemList.
        for (View item : menuSizeView){
            if (item.getId() == view.getId()){
                item.setBackgroundResource(R.drawable.bg_border_tv);
            }else {
                item.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Creates the fragment without arguments; the image and the opening source are read from
     * mPresenter in onViewCreated.
     */
    public static AnotateFragment getInstance() {
        return new AnotateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anotate;
    }

    @Override
    protected boolean needTranslationAnimation() {
        return true;
    }

    /**
     * Loads the photo, sizes the image view, builds the SDK and menus, then starts in brush mode.
     * Order matters: initPhotoSDK, addItemList and initColorPicker must all run before
     * onClickType, which uses photoEditorSDK, menuSizeView, menuView and colorPickerAdapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each creation of the view starts a fresh undo history.
        viewHistory = new ArrayList<>();
        Bitmap photoBitmap;
        // Bytes from the presenter mean annotate mode and are decoded directly. Otherwise the
        // image file at the presenter's path is compressed into a bitmap, and an IOException
        // leaves the bitmap null.
        if (mPresenter.getByteArray() != null){
            isAnotate = true;
            photoBitmap = BitmapFactory.decodeByteArray(mPresenter.getByteArray(), 0, mPresenter.getByteArray().length);
        }else {
            isAnotate = false;
            photoBitmap = null;
            try {
                photoBitmap = new Compressor(getContext())
                        .compressToBitmap(new File(mPresenter.getImgFilePath()));
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        // Annotate mode offers the save icon; the other mode offers the report action instead.
        if (isAnotate){
            mEditOkTv.setVisibility(View.GONE);
            mSaveIv.setVisibility(View.VISIBLE);
        }else {
            mEditOkTv.setVisibility(View.VISIBLE);
            mSaveIv.setVisibility(View.GONE);

        }
        // Without a bitmap the host activity is finished and setup stops, so none of the later
        // steps run.
        if (photoBitmap == null) {
            getActivity().finish();
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoEditImageView.getLayoutParams();
        // The longer side decides which dimension fills the parent. A 1200x800 image (width >=
        // height) fills the width and wraps the height, while an 800x1200 image fills the height;
        // a square counts as wide.
        if (photoBitmap.getWidth() >= photoBitmap.getHeight()){
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoEditImageView.setLayoutParams(layoutParams);
        photoEditImageView.setImageBitmap(photoBitmap);

        // Sizes depend on the image view, so wait until it has been laid out
        photoEditImageView.post(new Runnable() {
            @Override
            public void run() {
                editImage();
            }
        });

        initPhotoSDK();
        addItemList();
        // Touches on the parent are routed to onTouchParentImage, which places text fields and
        // emoji.
        parentImageRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onTouchParentImage(event);
            }
        });
        initColorPicker();


        mViewType = ViewType.BRUSH_DRAWING;
        mColorCurrent = Color.parseColor("#FFB61B");
        onClickType(mIcTypeDraw);
        colorPickerAdapter.notifyDataSetChanged();
        updateViewTypeSelectedMenu();

        // Undo starts dimmed because viewHistory is empty; onAddViewListener raises it to full
        // opacity.
        mIcTypeUndo.setAlpha(0.5f);
        // The close button's look depends on where the screen was opened from: FLOATING_BUTTON
        // shows a cancel icon, MORE a back icon, and MAIN hides it. Any other value keeps the
        // layout's default.
        if (mPresenter.getOpenFrom() == FeedbackPresenter.OpenFrom.FLOATING_BUTTON){
            changeCloseImage();
        }else if (mPresenter.getOpenFrom() == FeedbackPresenter.OpenFrom.MORE){
            changeBackImage();
        }else if (mPresenter.getOpenFrom() == FeedbackPresenter.OpenFrom.MAIN){
            hideBackImage();
        }
    }

    /**
     * In TEXT mode touches alternate. With addTextMode true, a text field is added at the touch
     * point in mColorCurrent and the flag drops to false; the next touch sets it true again,
     * clears focus and hides the keyboard without adding anything. In every other mode the else
     * branch runs, and only IMAGE places currentBitmap at the touch.
     */
    private boolean onTouchParentImage(MotionEvent event) {
        if (mViewType == ViewType.TEXT && addTextMode) {
            photoEditorSDK.clearAllFocus();
            photoEditorSDK.addEditText(event,mColorCurrent);
            addTextMode = false;
        } else {
            addTextMode = true;
            photoEditorSDK.clearAllFocus();
            ViewUtils.hideKeyBoard(getContext());
            if (mViewType == ViewType.IMAGE){
                photoEditorSDK.clearAllFocus();
                photoEditorSDK.addImage(currentBitmap,event, mColorCurrent);
            }
        }
        // Returning false leaves the event unconsumed, so the parent view's own touch handling
        // still runs.
        return false;
    }

    /**
     * The builder wires the parent layout, photo view, delete target and brush view into one SDK.
     * Registering this fragment as its listener is what feeds viewHistory and the undo icon state.
     */
    private void initPhotoSDK() {
        photoEditorSDK = new PhotoEditorSDK.PhotoEditorSDKBuilder(getContext())
                .parentView(parentImageRelativeLayout)
                .childView(photoEditImageView)
                .deleteView(deleteRelativeLayout)
                .brushDrawingView(brushDrawingView)
                .buildPhotoEditorSDK();
        photoEditorSDK.setOnPhotoEditorSDKListener(this);
    }

    /**
     * The undo button is left out of menuView, so updateViewTypeSelectedMenu never gives it a
     * selection background.
     */
    private void addItemList() {
        menuView = new ArrayList<>();
        menuView.add(mIcTypeIcon);
        menuView.add(mIcTypeText);
        menuView.add(mIcTypeDraw);
        menuView.add(mIcTypeClear);

        menuSizeView = new ArrayList<>();
        menuSizeView.add(mIcEmotionSmile);
        menuSizeView.add(mIcEmotionCry);
        menuSizeView.add(mTextSmall);
        menuSizeView.add(mTextMedium);
        menuSizeView.add(mTextLarge);
        menuSizeView.add(mLineSmall);
        menuSizeView.add(mLineLarge);
    }

    /**
     * Runs after layout, posted from onViewCreated, because it reads photoEditImageView's width
     * and height, which are 0 before layout. The brush view gets exactly the photo's size and is
     * centered, so strokes line up with the image. The delete target sits at the photo's bottom
     * center, and the parent takes the photo's width and wraps its height.
     */
    private void editImage() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) brushDrawingView.getLayoutParams();
        layoutParams.width = photoEditImageView.getWidth();
        layoutParams.height = photoEditImageView.getHeight();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        brushDrawingView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) deleteRelativeLayout.getLayoutParams();
        deleteLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        deleteLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, photoEditImageView.getId());
        deleteLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        deleteRelativeLayout.setLayoutParams(deleteLayoutParams);

        RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parentImageRelativeLayout.getLayoutParams();
        parentLayoutParams.width = photoEditImageView.getWidth();
        parentLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentImageRelativeLayout.setLayoutParams(parentLayoutParams);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the eight-color palette and a horizontal list for it. Picking a swatch always updates
     * mColorCurrent, and also the SDK text color in TEXT mode or the brush color in BRUSH_DRAWING
     * mode. In IMAGE mode the new color reaches the SDK only through the next addImage call.
     */
    private void initColorPicker() {
        colorPickerColors = new ArrayList<>();
        colorPickerColors.add(Color.WHITE);
        colorPickerColors.add(Color.parseColor("#414141"));
        colorPickerColors.add(Color.parseColor("#FF4A47"));
        colorPickerColors.add(Color.parseColor("#FF9C69"));
        colorPickerColors.add(Color.parseColor("#FFB61B"));
        colorPickerColors.add(Color.parseColor("#02BE4F"));
        colorPickerColors.add(Color.parseColor("#00A9FE"));
        colorPickerColors.add(Color.parseColor("#8159A7"));

        drawingViewColorPickerRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        drawingViewColorPickerRecyclerView.setLayoutManager(layoutManager);
        drawingViewColorPickerRecyclerView.setHasFixedSize(true);
        colorPickerAdapter = new ColorPickerAdapter(getContext(), colorPickerColors);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                mColorCurrent = colorCode;
                if (mViewType == ViewType.TEXT) {
                    photoEditorSDK.setTextColor(colorCode);
                } else if (mViewType == ViewType.BRUSH_DRAWING) {
                    photoEditorSDK.setBrushColor(colorCode);
                }
            }
        });
        // Starts with the first swatch, Color.WHITE, highlighted; onClickType replaces this with
        // its tool's color during onViewCreated.
        colorPickerAdapter.setCurrentColor(Color.WHITE);
        drawingViewColorPickerRecyclerView.setAdapter(colorPickerAdapter);
    }

    /**
     * CLEAR swaps the color-and-size area for the clear-all panel; every other tool shows the
     * color-and-size area.
     */
    private void upDateViewBottom() {
        if (mViewType != ViewType.CLEAR) {
            viewColorSize.setVisibility(View.VISIBLE);
            viewClearAll.setVisibility(View.GONE);
        } else {
            viewColorSize.setVisibility(View.GONE);
            viewClearAll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps mViewType to its menu button and option panel. It paints that button with the selected
     * background and the other three with the screen's background color, then updates the bottom
     * area. A tool with no case in the switch leaves the text button highlighted.
     */
    private void updateViewTypeSelectedMenu() {
        View currentView = mIcTypeText;
        switch (mViewType) {
            case IMAGE: {
                currentView = mIcTypeIcon;
                drawSelectEmotion.setVisibility(View.VISIBLE);
                drawSizeView.setVisibility(View.GONE);
                textSizeView.setVisibility(View.GONE);
                break;
            }
            case TEXT: {
                // Entering TEXT always re-arms addTextMode, so the next touch on the image adds a
                // text field.
                addTextMode = true;
                currentView = mIcTypeText;
                textSizeView.setVisibility(View.VISIBLE);
                drawSizeView.setVisibility(View.GONE);
                drawSelectEmotion.setVisibility(View.GONE);
                break;
            }
            case BRUSH_DRAWING: {
                currentView = mIcTypeDraw;
                drawSizeView.setVisibility(View.VISIBLE);
                textSizeView.setVisibility(View.GONE);
                drawSelectEmotion.setVisibility(View.GONE);
                break;
            }
            // CLEAR changes none of the three option panels; only upDateViewBottom alters
            // visibility for it.
            case CLEAR: {
                currentView = mIcTypeClear;
                break;
            }
        }

        for (int i = 0; i < menuView.size(); i++) {
            if (menuView.get(i).getId() == currentView.getId()) {
                menuView.get(i).setBackgroundResource(R.drawable.menu_draw_selected);
            } else {
                menuView.get(i).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_anotate));
            }
        }

        upDateViewBottom();
    }

    /**
     * SDK callback that carries the edited text and color. It ignores both arguments, switches to
     * the text tool and turns brush drawing off. addTextMode ends up true, since
     * updateViewTypeSelectedMenu's TEXT case runs after the false assignment.
     */
    @Override
    public void onEditTextChangeListener(String text, int colorCode) {
        mViewType = ViewType.TEXT;
        addTextMode = false;
        updateViewTypeSelectedMenu();
        photoEditorSDK.setBrushDrawingMode(false);
    }

    /**
     * Pushes the added view's type onto viewHistory for undo; types outside the four listed cases
     * are not recorded. Undo is then shown at full opacity.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        switch (viewType) {
            case IMAGE:{
                viewHistory.add(ViewType.IMAGE);
                break;
            }
            case TEXT:{
                viewHistory.add(ViewType.TEXT);
                break;
            }
            case BRUSH_DRAWING:{
                viewHistory.add(ViewType.BRUSH_DRAWING);
                break;
            }
            case EMOJI:{
                viewHistory.add(ViewType.EMOJI);
                break;
            }
        }
        if (viewHistory != null && !viewHistory.isEmpty())
        mIcTypeUndo.setAlpha(1);
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    /**
     * fullRemove dims undo, as when the history is empty; a partial removal keeps it at full
     * opacity.
     */
    @Override
    public void onAllViewRemoved(boolean fullRemove) {
        if (fullRemove){
            mIcTypeUndo.setAlpha(0.5f);
        }else {
            mIcTypeUndo.setAlpha(1);
        }
    }

    /**
     * Shows a full-screen popup with an edit field and its own color picker, separate from the
     * main one. colorCodeTextView carries the chosen color from that picker to the Done handler.
     * The Done handler adds the text through the SDK, hides the keyboard and dismisses the popup.
     */
    private void openAddTextPopupWindow(String text, int colorCode) {
        colorCodeTextView = colorCode;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addTextPopupWindowRootView = layoutInflater.inflate(R.layout.add_text_popup_window, null);
        final EditText addTextEditText = (EditText) addTextPopupWindowRootView.findViewById(R.id.add_text_edit_text);
        TextView addTextDoneTextView = (TextView) addTextPopupWindowRootView.findViewById(R.id.add_text_done_tv);
        RecyclerView addTextColorPickerRecyclerView = (RecyclerView) addTextPopupWindowRootView.findViewById(R.id.add_text_color_picker_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getContext(), colorPickerColors);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                addTextEditText.setTextColor(colorCode);
                colorCodeTextView = colorCode;
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);
        if (stringIsNotEmpty(text)) {
            addTextEditText.setText(text);
            // A color of -1 means none has been picked yet, so the existing text is shown in the
            // white resource color.
            addTextEditText.setTextColor(colorCodeTextView == -1 ? getResources().getColor(R.color.white) : colorCodeTextView);
        }

        final PopupWindow pop = new PopupWindow(getContext());
        pop.setContentView(addTextPopupWindowRootView);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the edit field can take keyboard input; the keyboard is then forced open,
        // and the Done handler hides it again.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);
        pop.showAtLocation(addTextPopupWindowRootView, Gravity.TOP, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        addTextDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(addTextEditText.getText().toString(), colorCodeTextView);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pop.dismiss();
            }
        });
    }

    private void addText(String text, int colorCodeTextView) {
        photoEditorSDK.addText(text, colorCodeTextView);
    }

    /**
     * Treats null, the empty string and the literal text "null" as empty. For example, "null"
     * returns false and "a" returns true.
     */
    private boolean stringIsNotEmpty(String string) {
        return string != null && !"null".equals(string) && !"".equals(string);
    }

    /**
     * Writes bmp as a full-quality PNG. The target is name.png as a relative path; only when that
     * file already exists is it deleted and the target moved under the external storage root.
     * Write errors are logged, and the File is returned either way.
     */
    private File savebitmap(Bitmap bmp, String name) {
        String extr = Environment.getExternalStorageDirectory().toString();
        File file = new File(name + ".png");
        if (file.exists()) {
            file.delete();
            file = new File(extr, name + ".png");
            Log.e("file exist", file + ",Bitmap= " + name);
        }
        try {
            OutputStream out = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Logger.e(e);

        }
        Log.e("file", "" + file);
        return file;

    }

    /**
     * Inserts inImage into the media store under the title "Title" and returns the Uri parsed from
     * the path it reports, or null when the insert returns no path. A media-scanner broadcast for
     * that Uri is sent before returning.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        if (path == null) {
            return null;
        }

        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse(path));
        inContext.sendBroadcast(intent);
        return Uri.parse(path);
    }

    /**
     * Both write and read external storage must be granted; either one missing counts as not
     * granted.
     */
    private boolean checkStoragePermission(){
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both permissions in one request under REQUEST_STORAGE_PERMISSION.
     */
    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Only the first result, for WRITE_EXTERNAL_STORAGE, is checked. On a grant, saveMode picks
     * whether to retry saveImage or share, so a grant that followed editSuccess also continues
     * with share. Denials and other request codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length >0  && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if (!saveMode){
                share();
            }else {
                saveImage();
            }
        }
    }

    /**
     * These three methods set the close button's look; onViewCreated calls one of them according
     * to the opening source.
     */
    @Override
    public void changeBackImage() {
        mImgClose.setImageResource(R.drawable.ic_back_bg);
    }

    @Override
    public void changeCloseImage() {
        mImgClose.setImageResource(R.drawable.ic_cancel);
    }

    @Override
    public void hideBackImage() {
        mImgClose.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startPresent() {

    }
}
