/*
 * Runs an image annotation screen: onCreate loads the picture, sizes the overlay views to it and
 * wires them into a PhotoEditorSDK, which then handles the drawing, text and sticker views. Tool
 * and size taps go through onClickType and setDrawSize, which keep mViewType, mColorCurrent and
 * the editor settings in step and refresh the menu highlights. Touches on the image then add text
 * or stickers based on that state. Each view the editor reports as added is pushed onto
 * viewHistory, which undo pops. Save, done and share first need storage permission, and saveMode
 * lets the permission callback resume the action that asked for it.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener;
import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.ahmedadeltito.photoeditorsdk.ViewType;
import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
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

/**
 * Screen for drawing, adding text and stickers on one image. It has two entry modes: a PNG file
 * whose path is passed under "anotate", which is saved to the gallery, or a file path under
 * "imagePath", whose saved result goes back to the caller. It also takes the editor's add and
 * remove callbacks to drive undo.
 */
public class AnotateActivity extends AppCompatActivity implements OnPhotoEditorSDKListener {
  /**
   * Request code matched in onRequestPermissionsResult to pick out the answer to the storage
   * request.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 122;
  public static final int RESULT_EDIT = 3000;

  @Bind(R.id.parent_image_rl) RelativeLayout parentImageRelativeLayout;
  @Bind(R.id.photo_edit_iv) ImageView photoEditImageView;
  @Bind(R.id.delete_rl) View deleteRelativeLayout;
  @Bind(R.id.drawing_view) BrushDrawingView brushDrawingView;
  @Bind(R.id.list_color_item) RecyclerView drawingViewColorPickerRecyclerView;

  @Bind(R.id.ic_type_icon) ImageView mIcTypeIcon;
  @Bind(R.id.ic_type_text) ImageView mIcTypeText;
  @Bind(R.id.ic_type_draw) ImageView mIcTypeDraw;
  @Bind(R.id.ic_type_clear) ImageView mIcTypeClear;
  @Bind(R.id.ic_type_undo) ImageView mIcTypeUndo;

  @Bind(R.id.layout_select_emotion) View drawSelectEmotion;
  @Bind(R.id.layout_select_draw_size) View drawSizeView;
  @Bind(R.id.layout_select_text_size) View textSizeView;
  @Bind(R.id.view_size_color) View viewColorSize;
  @Bind(R.id.view_clear_all) View viewClearAll;

  @Bind(R.id.ic_text_small) ImageView mTextSmall;
  @Bind(R.id.ic_text_medium) ImageView mTextMedium;
  @Bind(R.id.ic_text_large) ImageView mTextLarge;
  @Bind(R.id.ic_line_small) ImageView mLineSmall;
  @Bind(R.id.ic_line_large) ImageView mLineLarge;
  @Bind(R.id.view_clear_click) View mViewClearClick;
  @Bind(R.id.ic_emotion_smile) ImageView mIcEmotionSmile;
  @Bind(R.id.ic_emotion_cry) ImageView mIcEmotionCry;

  @Bind(R.id.txt_report) View mEditOkTv;
  @Bind(R.id.save_iv) ImageView mSaveIv;

  private PhotoEditorSDK photoEditorSDK;
  /**
   * Types of the added views, oldest first; undo pops the last entry to choose between
   * undoBrushView and viewUndo.
   */
  private List<ViewType> viewHistory;
  /**
   * Can also be CLEAR; it decides what a touch on the image does and which editor setting a swatch
   * changes.
   */
  private ViewType mViewType; // text, icon hoac draw
  /**
   * Sticker bitmap set by the smile and cry buttons and stamped on each touch in IMAGE mode.
   */
  Bitmap currentBitmap;
  private List<View> menuView; // list cac type  (draw, text, icon, clear)
  private List<View> menuSizeView; // list cac size( text, brush)
  /**
   * Passed to each new text box and sticker; -1 equals Color.WHITE.
   */
  private Integer mColorCurrent; // color current
  /**
   * True when started with the "anotate" picture. Decides whether the save icon or the done
   * button is shown.
   */
  private boolean isAnotate;
  /**
   * Echoed back as "imagePosition" when done; -1 when the caller sent none.
   */
  private int position;
  private ArrayList<Integer> colorPickerColors;
  private ColorPickerAdapter colorPickerAdapter;
  /**
   * Color last chosen in the add text popup, seeded with the color passed when the popup opens.
   */
  private int colorCodeTextView = -1;
  /**
   * Remembers which action asked for permission so it can resume after the grant: true resumes
   * saveImage, or editSuccess in path mode; false resumes share.
   */
  private boolean saveMode;
  /**
   * In TEXT mode, true means the next touch places a new text box, while false means the touch
   * only drops focus and hides the keyboard, so taps alternate between adding and dismissing.
   */
  private boolean addTextMode;  // them text hay ve

  @OnClick(R.id.back_img)
  public void back() {
    // Hides any open keyboard before leaving through the normal back handling.
    ViewUtils.hideKeyBoard(this);
    onBackPressed();
  }

  @OnClick(R.id.share_tv)
  public void share() {
    // Set before the permission check so that a later grant resumes share rather than a save.
    saveMode = false;
    if (!checkStoragePermission()) {
      requestStoragePermission();
    } else {
      // The intent is a field of the task so the uri stored by the background step is still there
      // when onPostExecute opens the chooser.
      new AsyncTask<Void, Void, Void>() {
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        @Override
        protected void onPreExecute() {
          super.onPreExecute();
          DialogUtils.showProgressDialog(AnotateActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
          // Captures parentImageRelativeLayout, so the picture is shared with its drawings, text
          // and stickers on it, not the original file.
          Bitmap waterMarkBitmap = WaterMarkUtils.loadBitmapFromView(parentImageRelativeLayout);
          // getImageUri returns null when the media store gives no path; the intent is then sent
          // with a null stream.
          Uri uri = getImageUri(getApplicationContext(), waterMarkBitmap);
          sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
          return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
          super.onPostExecute(aVoid);
          DialogUtils.dismissProgressDialog();
          sharingIntent.setType("image/png");
          startActivity(Intent.createChooser(sharingIntent, "Share image using"));
        }
      }.execute();
    }
  }

  @OnClick(R.id.txt_report)
  public void editSuccess() {
    saveMode = true;
    if (!checkStoragePermission()) {
      requestStoragePermission();
    } else {
      // The name is "mBI" plus the current millis, so for example millis 42 gives "mBI42.png" and
      // each save gets a new file name; the callback receives the saved path.
      photoEditorSDK.saveImage(getResources().getString(R.string.app_name), "mBI" + System.currentTimeMillis() + ".png",
          new PhotoEditorSDK.OnSaveImageSuccess() {
            @Override public void onSaveSuccess(String strPath) {
              // The caller gets the new path and the position it sent, with RESULT_OK, and the
              // screen closes.
              Intent intent = new Intent();
              intent.putExtra("imagePath", strPath);
              intent.putExtra("imagePosition", position);
              setResult(RESULT_OK, intent);
              finish();
            }
          });
    }
  }

  @OnClick(R.id.save_iv)
  public void saveImage() {
    saveMode = true;
    if (!checkStoragePermission()) {
      requestStoragePermission();
    } else {
      // No listener is passed here: success is read from the returned boolean, only a toast
      // reports it, and the screen stays open.
      if (photoEditorSDK.saveImage(getResources().getString(R.string.app_name), "mBI" + System.currentTimeMillis() + ".png", null)) {
        Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(this, getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @OnClick(R.id.view_clear_click)
  public void clear() {
    photoEditorSDK.clearAllViews();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_anotate);
    ButterKnife.bind(this);

    // History starts empty, matching the dimmed undo icon set at the end of onCreate.
    viewHistory = new ArrayList<>();
    // The "anotate" picture wins over "imagePath"; "imagePosition" is only read in path mode.
    String anotatePath = getIntent().getStringExtra("anotate");
    Bitmap bitmap = null;
    if (anotatePath != null) {
      isAnotate = true;
      bitmap = BitmapFactory.decodeFile(anotatePath);
    } else {
      isAnotate = false;
      String strPath = getIntent().getStringExtra("imagePath");
      // -1 when the caller sent no position.
      position = getIntent().getIntExtra("imagePosition", -1);
      try {
        // Compressor shrinks the file into a bitmap; a read failure is logged and leaves bitmap
        // null, which closes the screen below.
        bitmap = new Compressor(this).compressToBitmap(new File(strPath));
      } catch (IOException e) {
        Logger.e(e);
      }
    }

    if(isAnotate){
      mEditOkTv.setVisibility(View.GONE);
      mSaveIv.setVisibility(View.VISIBLE);
    }else{
      mEditOkTv.setVisibility(View.VISIBLE);
      mSaveIv.setVisibility(View.GONE);
    }


    // Checked after the buttons are shown but before the editor is built, so a missing or
    // unreadable picture finishes the screen with no editor created.
    if (bitmap == null) {
      finish();
      return;
    }

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoEditImageView.getLayoutParams();
    // Landscape or square pictures fill the width and portrait ones fill the height; for example
    // 1200x800 stretches across the width with wrapped height, while 800x1200 takes the full
    // height.
    if (bitmap.getWidth() >= bitmap.getHeight()) {
      layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    } else {
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    photoEditImageView.setLayoutParams(layoutParams);
    photoEditImageView.setImageBitmap(bitmap);
    // once the image is laid out, size the drawing, delete and parent views to match it
    photoEditImageView.post(new Runnable() {
      // Posted because the image only has a real size after layout; the brush view then matches it
      // exactly and the parent takes its width, so drawing and the later capture cover just the
      // picture.
      @Override public void run() {
        RelativeLayout.LayoutParams intentParams = (RelativeLayout.LayoutParams) brushDrawingView.getLayoutParams();
        intentParams.width = photoEditImageView.getWidth();
        intentParams.height = photoEditImageView.getHeight();
        intentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        brushDrawingView.setLayoutParams(intentParams);

        RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) deleteRelativeLayout.getLayoutParams();
        deleteLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        deleteLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, photoEditImageView.getId());
        deleteLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        deleteRelativeLayout.setLayoutParams(deleteLayoutParams);

        RelativeLayout.LayoutParams parentImageParams = (RelativeLayout.LayoutParams) parentImageRelativeLayout.getLayoutParams();
        parentImageParams.width = photoEditImageView.getWidth();
        parentImageParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        parentImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentImageRelativeLayout.setLayoutParams(parentImageParams);
      }
    });

    // The editor gets all four views and works inside them; it must exist before initColorPicker
    // and onClickType below, which call into it.
    photoEditorSDK = new PhotoEditorSDK.PhotoEditorSDKBuilder(this).parentView(parentImageRelativeLayout)
        .childView(photoEditImageView)
        .deleteView(deleteRelativeLayout)
        .brushDrawingView(brushDrawingView)
        .buildPhotoEditorSDK();
    // Sends add and text edit events back to this activity for undo and mode handling.
    photoEditorSDK.setOnPhotoEditorSDKListener(this);

    menuView = new ArrayList<>();
    // Undo is left out, so it never gets the selected background.
    menuView.add(mIcTypeIcon);
    menuView.add(mIcTypeText);
    menuView.add(mIcTypeDraw);
    menuView.add(mIcTypeClear);

    menuSizeView = new ArrayList<>();
    // Lists every size and sticker button, so setDrawSize can reset the highlight of all the
    // others.
    menuSizeView.add(mIcEmotionSmile);
    menuSizeView.add(mIcEmotionCry);
    menuSizeView.add(mTextSmall);
    menuSizeView.add(mTextMedium);
    menuSizeView.add(mTextLarge);
    menuSizeView.add(mLineSmall);
    menuSizeView.add(mLineLarge);

    parentImageRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Example in TEXT mode: after choosing the text tool addTextMode is true, so the first tap
        // adds a text box at the touch point and sets it false; the next tap takes the else
        // branch, drops focus, hides the keyboard and sets it true again.
        if (mViewType == ViewType.TEXT && addTextMode) {
          photoEditorSDK.clearAllFocus();
          photoEditorSDK.addEditText(event, mColorCurrent);
          addTextMode = false;
        } else {
          addTextMode = true;
          photoEditorSDK.clearAllFocus();
          ViewUtils.hideKeyBoard(AnotateActivity.this);
          // In IMAGE mode every touch stamps currentBitmap at the touch point with the current
          // color.
          if(mViewType == ViewType.IMAGE) {
            photoEditorSDK.clearAllFocus();
            photoEditorSDK.addImage(currentBitmap, event, mColorCurrent);
          }
        }
        // Returns false, so this listener never consumes the touch.
        return false;
      }
    });

    // Must run before onClickType, which uses colorPickerAdapter.
    initColorPicker();
    mViewType = ViewType.BRUSH_DRAWING;
    // onClickType(mIcTypeDraw) below replaces this with the draw tool's own default color and
    // brush size 5, so the screen opens in draw mode.
    mColorCurrent = Color.parseColor("#FFB61B");
    onClickType(mIcTypeDraw);
    colorPickerAdapter.notifyDataSetChanged();
    updateViewTypeSelectedMenu();
    // A half-transparent undo shows there is nothing to undo yet; onAddViewListener restores full
    // alpha once history gains an entry.
    mIcTypeUndo.setAlpha(0.5F);
  }

  private void initColorPicker() {
    colorPickerColors = new ArrayList<>();
    // -1 is Color.WHITE, so white is the first swatch and is the value passed to setCurrentColor
    // below.
    colorPickerColors.add(-1);
    colorPickerColors.add(Color.parseColor("#414141"));
    colorPickerColors.add(Color.parseColor("#FF4A47"));
    colorPickerColors.add(Color.parseColor("#FF9C69"));
    colorPickerColors.add(Color.parseColor("#FFB61B"));
    colorPickerColors.add(Color.parseColor("#02BE4F"));
    colorPickerColors.add(Color.parseColor("#00A9FE"));
    colorPickerColors.add(Color.parseColor("#8159A7"));
    drawingViewColorPickerRecyclerView.setVisibility(View.VISIBLE);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AnotateActivity.this, LinearLayoutManager.HORIZONTAL, false);
    drawingViewColorPickerRecyclerView.setLayoutManager(linearLayoutManager);
    drawingViewColorPickerRecyclerView.setHasFixedSize(true);
    colorPickerAdapter = new ColorPickerAdapter(this, colorPickerColors);
    colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
      // Picking a swatch stores the color and applies it to the editor only for TEXT or
      // BRUSH_DRAWING; in IMAGE mode the stored value reaches the next sticker through addImage.
      @Override public void onColorPickerClickListener(int colorCode) {
        mColorCurrent = colorCode;
        if (mViewType == ViewType.TEXT) {
          photoEditorSDK.setTextColor(colorCode);
        } else if (mViewType == ViewType.BRUSH_DRAWING) {
          photoEditorSDK.setBrushColor(colorCode);
        }
      }
    });
    colorPickerAdapter.setCurrentColor(-1);
    drawingViewColorPickerRecyclerView.setAdapter(colorPickerAdapter);
  }

  @OnClick({ R.id.ic_type_icon, R.id.ic_type_text, R.id.ic_type_draw, R.id.ic_type_clear, R.id.ic_type_undo }) public void onClickType(View view) {
    // Each tool case sets mViewType, turns brush drawing on only for draw, resets color and size
    // defaults and highlights the matching size button; undo leaves mViewType unchanged.
    switch (view.getId()) {
      case R.id.ic_type_icon:
        mViewType = ViewType.IMAGE;
        photoEditorSDK.setBrushDrawingMode(false);
        // Choosing the sticker tool also picks the smile sticker through setDrawSize, so a sticker
        // is ready before the first tap.
        mColorCurrent = Color.parseColor("#414141");
        colorPickerAdapter.setCurrentColor(mColorCurrent);
        setDrawSize(mIcEmotionSmile);
        break;
      case R.id.ic_type_text:
        // Cleared here but set back to true by updateViewTypeSelectedMenu at the end, so the first
        // tap after choosing text adds a box.
        addTextMode = false;
        mViewType = ViewType.TEXT;
        // -1 equals Color.WHITE, so the swatch highlight agrees with setTextColor(Color.WHITE)
        // below; size 13 matches the small button chosen next.
        mColorCurrent = -1;
        photoEditorSDK.setTextSize(13);
        photoEditorSDK.setTextColor(Color.WHITE);
        colorPickerAdapter.setCurrentColor(mColorCurrent);
        setDrawSize(mTextSmall);
        photoEditorSDK.setBrushDrawingMode(false);
        // Scrolls the swatch list back to its start so the first swatches are visible.
        drawingViewColorPickerRecyclerView.scrollToPosition(0);
        break;
      case R.id.ic_type_draw:
        mViewType = ViewType.BRUSH_DRAWING;
        mColorCurrent = Color.parseColor("#FF4A47");
        photoEditorSDK.clearAllFocus();
        photoEditorSDK.setBrushSize(5F);
        photoEditorSDK.setBrushColor(mColorCurrent);
        colorPickerAdapter.setCurrentColor(mColorCurrent);
        setDrawSize(mLineSmall);
        photoEditorSDK.setBrushDrawingMode(true);
        drawingViewColorPickerRecyclerView.scrollToPosition(0);
        break;
      case R.id.ic_type_clear:
        mViewType = ViewType.CLEAR;
        photoEditorSDK.setBrushDrawingMode(false);
        break;
      case R.id.ic_type_undo:
        // Pops one entry: brush strokes go to undoBrushView and any other type to viewUndo.
        // Example: history [TEXT, BRUSH_DRAWING] calls undoBrushView and leaves [TEXT]; an empty
        // history does nothing.
        if (viewHistory != null && !viewHistory.isEmpty()) {
          if (viewHistory.get(viewHistory.size() - 1) != null) {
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
    // Runs for every case so the swatch and menu highlights follow the new state.
    colorPickerAdapter.notifyDataSetChanged();
    updateViewTypeSelectedMenu();
  }

  @OnClick({ R.id.ic_text_small, R.id.ic_text_medium, R.id.ic_text_large, R.id.ic_line_small, R.id.ic_line_large,
      R.id.ic_emotion_smile, R.id.ic_emotion_cry
  }) public void setDrawSize(View view) {
    switch (view.getId()) {
      case R.id.ic_emotion_smile:
        // Sticker buttons only swap the bitmap used by the next touch in IMAGE mode; they don't
        // touch the editor.
        currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_smile);
        break;
      case R.id.ic_emotion_cry:
        currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cry);
        break;
      case R.id.ic_text_small:
        photoEditorSDK.setTextSize(13);
        break;
      case R.id.ic_text_medium:
        photoEditorSDK.setTextSize(15);
        break;
      case R.id.ic_text_large:
        photoEditorSDK.setTextSize(18);
        break;
      case R.id.ic_line_small:
        photoEditorSDK.setBrushSize(5F);
        break;
      case R.id.ic_line_large:
        photoEditorSDK.setBrushSize(27F);
        break;
    }
    // All seven buttons share one highlight, so choosing a text size also clears the highlight of
    // any sticker or line button; only the panel for the current tool is visible, so only its
    // choice shows.
    for (View v : menuSizeView) {
      if (v.getId() == view.getId()) {
        v.setBackgroundResource(R.drawable.bg_border_tv);
      } else {
        v.setBackgroundColor(Color.WHITE);
      }
    }
  }

  private void upDateViewBottom() {
    // CLEAR swaps the color and size panel for the clear-all panel; every other mode shows the
    // color and size panel.
    if (mViewType == ViewType.CLEAR) {
      viewColorSize.setVisibility(View.GONE);
      viewClearAll.setVisibility(View.VISIBLE);
    } else {
      viewColorSize.setVisibility(View.VISIBLE);
      viewClearAll.setVisibility(View.GONE);
    }
  }

  private void updateViewTypeSelectedMenu() {
    // Text is the fallback highlight for any type not handled below.
    View mSelectedView = mIcTypeText;
    switch (mViewType) {
      case IMAGE:
        mSelectedView = mIcTypeIcon;
        drawSelectEmotion.setVisibility(View.VISIBLE);
        drawSizeView.setVisibility(View.GONE);
        textSizeView.setVisibility(View.GONE);
        break;
      case TEXT:
        // Makes the next tap on the image add text, even right after onClickType or
        // onEditTextChangeListener set the flag false.
        addTextMode = true;
        mSelectedView = mIcTypeText;
        textSizeView.setVisibility(View.VISIBLE);
        drawSizeView.setVisibility(View.GONE);
        drawSelectEmotion.setVisibility(View.GONE);
        break;
      case BRUSH_DRAWING:
        mSelectedView = mIcTypeDraw;
        drawSizeView.setVisibility(View.VISIBLE);
        textSizeView.setVisibility(View.GONE);
        drawSelectEmotion.setVisibility(View.GONE);
        break;
      case CLEAR:
        // Clear leaves the three sub-panels as they were; upDateViewBottom hides viewColorSize
        // instead.
        mSelectedView = mIcTypeClear;
        break;
    }
    for (int i = 0; i < menuView.size(); i++) {
      if (menuView.get(i).getId() == mSelectedView.getId()) {
        menuView.get(i).setBackgroundResource(R.drawable.menu_draw_selected);
      } else {
        menuView.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.background_anotate));
      }
    }
    upDateViewBottom();
  }

  @Override public void onEditTextChangeListener(String text, int colorCode) {
    // Editing an existing text switches to the text tool with brush drawing off; addTextMode is
    // set false here and then back to true by updateViewTypeSelectedMenu.
    mViewType = ViewType.TEXT;
    addTextMode = false;
    updateViewTypeSelectedMenu();
    photoEditorSDK.setBrushDrawingMode(false);
  }

  @Override public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    // Records the type of each added view so undo can pick the matching editor call; types other
    // than these four are not recorded.
    switch (viewType) {
      case IMAGE:
        viewHistory.add(ViewType.IMAGE);
        break;
      case TEXT:
        viewHistory.add(ViewType.TEXT);
        break;
      case BRUSH_DRAWING:
        viewHistory.add(ViewType.BRUSH_DRAWING);
        break;
      case EMOJI:
        viewHistory.add(ViewType.EMOJI);
        break;
    }
    // Brightens undo once history has an entry.
    if (viewHistory != null && !viewHistory.isEmpty()) {
      mIcTypeUndo.setAlpha(1F);
    }
  }

  @Override public void onRemoveViewListener(int numberOfAddedViews) {
  }

  @Override public void onStartViewChangeListener(ViewType viewType) {
  }

  @Override public void onStopViewChangeListener(ViewType viewType) {
  }

  /**
   * Only the undo icon's alpha reacts here; viewHistory is left as it is.
   */
  @Override public void onAllViewRemoved(boolean removeOriginal) {
    if (removeOriginal) {
      mIcTypeUndo.setAlpha(0.5F);
    } else {
      mIcTypeUndo.setAlpha(1F);
    }
  }

  private void openAddTextPopupWindow(String text, int colorCode) {
    // Stored first so a done tap with no swatch picked still uses the passed color.
    colorCodeTextView = colorCode;
    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View addTextPopupWindowRootView = inflater.inflate(R.layout.add_text_popup_window, null);
    final EditText addTextEditText = (EditText) addTextPopupWindowRootView.findViewById(R.id.add_text_edit_text);
    TextView addTextDoneTextView = (TextView) addTextPopupWindowRootView.findViewById(R.id.add_text_done_tv);
    RecyclerView addTextColorPickerRecyclerView =
        (RecyclerView) addTextPopupWindowRootView.findViewById(R.id.add_text_color_picker_recycler_view);

    LinearLayoutManager layoutManager = new LinearLayoutManager(AnotateActivity.this, LinearLayoutManager.HORIZONTAL, false);
    addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
    addTextColorPickerRecyclerView.setHasFixedSize(true);
    // A second adapter over the same color list; picks here only recolor the popup text and set
    // colorCodeTextView, not mColorCurrent.
    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colorPickerColors);
    colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
      @Override public void onColorPickerClickListener(int colorCode) {
        addTextEditText.setTextColor(colorCode);
        colorCodeTextView = colorCode;
      }
    });
    addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);

    // Prefilled only for real text; a color of -1 is shown with the white resource color.
    if (stringIsNotEmpty(text)) {
      addTextEditText.setText(text);
      addTextEditText.setTextColor(colorCode == -1 ? getResources().getColor(R.color.white) : colorCode);
    }
    // Full-screen and focusable so the edit field takes input; the keyboard is forced open right
    // after showing.
    final PopupWindow pop = new PopupWindow(this);
    pop.setContentView(addTextPopupWindowRootView);
    pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
    pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
    pop.setFocusable(true);
    pop.setBackgroundDrawable(null);
    pop.showAtLocation(addTextPopupWindowRootView, Gravity.TOP, 0, 0);
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    addTextDoneTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Adds the typed text with the last chosen color, then hides the keyboard and closes the
        // popup.
        addText(addTextEditText.getText().toString(), colorCodeTextView);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        pop.dismiss();
      }
    });
  }

  private void addText(String text, int colorCodeTextView) {
    photoEditorSDK.addText(text, colorCodeTextView);
  }

  private boolean stringIsNotEmpty(String string) {
    // Treats null, the literal "null" and "" as empty; text made only of spaces counts as text.
    return string != null && !"null".equals(string) && !"".equals(string);
  }

  private File savebitmap(Bitmap bmp, String name) {
    String root = Environment.getExternalStorageDirectory().toString();
    // The first target is name + ".png" as given; only if that file already exists is it deleted
    // and the target moved under the external storage root. Write errors are logged and the File
    // is returned anyway.
    File myDir = new File(name + ".png");
    if (myDir.exists()) {
      myDir.delete();
      myDir = new File(root, name + ".png");
      Log.e("file exist", "" + myDir + ",Bitmap= " + name);
    }
    try {
      OutputStream out = new FileOutputStream(myDir);
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
      out.close();
    } catch (Exception e) {
      Logger.e(e);
    }
    Log.e("file", "" + myDir);
    return myDir;
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Builds the screen on the context returned by LanguageUtils.onAttach, so resources resolve
    // through it.
    super.attachBaseContext(LanguageUtils.onAttach(newBase));
  }

  /**
   * Inserts the bitmap into the media store and returns its content uri.
   */
  public Uri getImageUri(Context inContext, Bitmap inImage) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
    // insertImage writes inImage into the media store and returns its content uri string, or null
    // on failure; the broadcast then asks the media scanner to scan that uri.
    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
    if (path == null) {
      return null;
    }
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    intent.setData(Uri.parse(path));
    inContext.sendBroadcast(intent);
    return Uri.parse(path);
  }

  private boolean checkStoragePermission() {
    // Both write and read must be granted; requestStoragePermission asks for both together.
    return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  private void requestStoragePermission() {
    ActivityCompat.requestPermissions(this, new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    }, REQUEST_STORAGE_PERMISSION);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first grant result, for write permission, is checked; a denial leaves the action
    // undone until the user taps again.
    if (requestCode == REQUEST_STORAGE_PERMISSION) {
      // If request is cancelled, the result arrays are empty.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if(!saveMode) {
          share();
        }else if (isAnotate) {
          saveImage();
        }else{
          editSuccess();
        }
      }
    }
  }
}
