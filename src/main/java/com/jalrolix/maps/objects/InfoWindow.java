/*
 * Renders a map info window into an offscreen bitmap and draws that bitmap over a map position.
 * updateInfoWindow lays out the window: an optional image on the left, the wrapped and centred
 * title, then snippet name/value rows and hyperlinks, each group after a separator line. It
 * records every piece as a TextDrawInfo and paints them into bitmapBuffer inside a rounded outline
 * with a tail. Each setter rebuilds the bitmap when its option actually changes. draw blits the
 * stored bitmap every frame and records the screen area in rect, while hyperlink areas are kept in
 * mapHyperlink in bitmap coordinates.
 */
package com.jalrolix.maps.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All layout and styling values are read from opts, so options must be changed through the setters
 * below for the cached bitmap to be rebuilt.
 */
public class InfoWindow extends MapObject {	
	/**
	 * A new paint is built on every layout pass, so changes to title colour, size or typeface take
	 * effect at the next rebuild.
	 */
	private TextPaint getTitlePaint() {
		TextPaint paint = new TextPaint();
		paint.setColor(opts.getTitleColor());
		paint.setTextSize(opts.getTitleSize());
		paint.setAntiAlias(true);
		paint.setTypeface(opts.getTitleTypeface());
		return paint;
	}

	private TextPaint getNamePaint() {
		TextPaint paint = new TextPaint();
		paint.setColor(opts.getSnippetNameColor());
		paint.setTextSize(opts.getSnippetSize());
		paint.setAntiAlias(true);
		paint.setTypeface(opts.getSnippetNameTypeface());
		return paint;
	}

	private TextPaint getValuePaint() {
		TextPaint paint = new TextPaint();
		paint.setColor(opts.getSnippetValueColor());
		paint.setTextSize(opts.getSnippetSize());
		paint.setAntiAlias(true);
		paint.setTypeface(opts.getSnippetValueTypeface());
		return paint;
	}
	
	/**
	 * Layout record for one drawn item; y is the top of the line, not the baseline, and a null
	 * text marks a horizontal separator drawn with paint.
	 */
	private class TextDrawInfo {
		public Paint paint;
		public String text;
		public int x;
		public int y;

		/**
		 * Uses the tight glyph bounds of the text, not the advance width, so leading or trailing
		 * spaces add nothing to the result.
		 */
		public int getTextWidth() {
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			return bounds.width();
		}

		@Override
		public String toString() {
			String ret = "TextDrawInfo[";
			ret += "text='" + (text == null? "null" : text);
			ret += ", x=" + x;
			ret += ", y=" + y;
			ret += "]";
			return ret;
		}
	}
	
	/**
	 * Splits text into lines no wider than wrap pixels, preferring breaks at spaces; e.g. if
	 * "hello world" fits only up to "hello wo", the split steps back to the space at index 5,
	 * giving "hello" and then "world".
	 */
	private ArrayList<String> breakLine(String text, TextPaint paint, int wrap) {
		ArrayList<String> result = new ArrayList<String>();
		int consumed;
		String s;
		while (text.length() > 0) {
			// Counts how many leading characters fit within wrap pixels when measured forwards.
			consumed = paint.breakText(text, true, wrap, null);
			// A break is kept unchanged when the whole rest fits or when it falls between two
			// spaces; any other break would cut a word.
			if (consumed == text.length() ||
					(text.charAt(consumed - 1) == ' ' && text
							.charAt(consumed) == ' ')) {
			} else {
				// step back to the last space so words are not split
				while (text.charAt(consumed) != ' ' && consumed > 0)
					--consumed;
			}
			// No space was found after the first character, so the whole remainder becomes one
			// line even if it is wider than wrap.
			if (consumed == 0) {
				result.add(text);
				break;
			}
			// The consumed part is trimmed, while the remainder keeps its leading space, which the
			// next pass measures and then trims.
			s = text.substring(0, consumed).trim();
			result.add(s);
			text = text.substring(consumed);
		}

		return result;
	}

	/**
	 * Sample string measured with each paint to get a fixed line height per style, so line spacing
	 * does not depend on the actual characters shown.
	 */
	private static String FULL_TEXT_HEIGHT = "\u1ea8gq\u1ef5";
	/**
	 * Pixel gaps used by the layout: padding inside the box, space between lines, between a name
	 * and its value, and between consecutive links.
	 */
	private static int TEXT_OFFSET_Y = 10;
	private static int TEXT_OFFSET_X = 10;
	private static int IMAGE_OFFSET_X = 5;
	private static int TEXT_LINE_SPACE = 3;
	private static int NAME_VALUE_SPACE = 5;
	private static int LINK_TEXT_SPACE = 10;
	
	/**
	 * White fill for the window outline, with rounded joins like the border.
	 */
	private Paint getInnerPaint() {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		setRoundPaint(paint);
		paint.setAntiAlias(true);
		return paint;
	}

	private Paint getBorderPaint() {
		Paint paint = new Paint();
		paint.setARGB(255, 34, 112, 136);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		setRoundPaint(paint);
		paint.setStrokeWidth(1);
		return paint;
	}

	/**
	 * The corner path effect rounds every corner of the outline path with a 10 px radius,
	 * including the tip of the tail.
	 */
	private void setRoundPaint(Paint paint) {
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new CornerPathEffect(10));
	}

	/**
	 * Paint for the separator lines placed before the snippet and hyperlink groups.
	 */
	private Paint getSeparatePaint() {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		return paint;
	}

	/**
	 * Links are drawn underlined in their own colour, size and typeface.
	 */
	private TextPaint getLinkPaint() {
		TextPaint paint = new TextPaint();
		paint.setColor(opts.getLinkColor());
		paint.setTextSize(opts.getLinkSize());
		paint.setTypeface(opts.getLinkTypeface());
		paint.setAntiAlias(true);
		paint.setUnderlineText(true);
		return paint;
	}
	
	/**
	 * Cached rendering of the whole window; null when there is no position or title, and draw then
	 * paints nothing.
	 */
	private Bitmap bitmapBuffer = null;

	public static int CENTER_BOTTOM = 1;
	public static int CENTER_MIDDLE  = 2;

	private InfoWindowOptions opts;
	private boolean isHidden = false;
	/**
	 * Screen area covered by the last draw; null until the first draw.
	 */
	private Rect rect = null;

	/**
	 * Shared across all instances so that each window gets a distinct id: "I0", "I1" and so on.
	 */
	protected static int zCounterInfoWindow = 0;
	protected static final String INFO_WINDOW_ID = "I";
	
	/**
	 * The bitmap is built right away, so opts must be fully set before construction for the first
	 * rendering to be complete.
	 */
	public InfoWindow(InfoWindowOptions opts) {
		this.opts = opts;
		// Adjusts the counter inherited from MapObject before the id is assigned.
		super.zCounter--;
		this.mId = INFO_WINDOW_ID + zCounterInfoWindow;
		zCounterInfoWindow++;
		updateInfoWindow();
	}

	/**
	 * Recycles the bitmap to free its pixel memory and drops every reference before the base class
	 * cleans up.
	 */
	@Override
	public void destroy() {
		if (bitmapBuffer != null) {
			bitmapBuffer.recycle();
			bitmapBuffer = null;
		}
		opts = null;
		rect = null;
		if (mapHyperlink != null) {
			mapHyperlink.clear();
			mapHyperlink = null;
		}
		super.destroy();
	}
	
	/**
	 * Rebuilds bitmapBuffer and mapHyperlink from opts; the old bitmap is recycled first, so a
	 * rebuild that returns early leaves no bitmap at all.
	 */
	private void updateInfoWindow() {
		if (bitmapBuffer != null) {
			bitmapBuffer.recycle();
			bitmapBuffer = null;
		}
		mapHyperlink = null;
		String title = opts.getTitle();
		// A window with no position or with an empty title renders nothing.
		if (opts.getPosition() == null || title == null
				|| title.length() == 0)
			return;

		TextPaint titlePaint = getTitlePaint();
		TextPaint namePaint = getNamePaint();
		TextPaint valuePaint = getValuePaint();
		TextPaint linkPaint = getLinkPaint();
		Paint separatePaint = getSeparatePaint();

		ArrayList<String> texts;
		ArrayList<TextDrawInfo> textDrawInfos = new ArrayList<TextDrawInfo>();
		TextDrawInfo textDrawInfo;

		// text area width
		int boxWidth = opts.getMaxWidth();

		// space taken by the image on the left of the text area
		int leftTextX = 0;

		Rect bounds = new Rect();

		int textHeight;
		int nameHeight;
		int valueHeight;
		int textValueHeight; // max value between name and value
		int linkHeight;

		// Every style's line height comes from the same sample string, and snippet rows advance by
		// the taller of the name and value heights.
		titlePaint.getTextBounds(FULL_TEXT_HEIGHT, 0, FULL_TEXT_HEIGHT.length(), bounds);
		textHeight = bounds.height();
		namePaint.getTextBounds(FULL_TEXT_HEIGHT, 0, FULL_TEXT_HEIGHT.length(), bounds);
		nameHeight = bounds.height();
		valuePaint.getTextBounds(FULL_TEXT_HEIGHT, 0, FULL_TEXT_HEIGHT.length(), bounds);
		valueHeight = bounds.height();
		textValueHeight = Math.max(nameHeight, valueHeight);
		linkPaint.getTextBounds(FULL_TEXT_HEIGHT, 0, FULL_TEXT_HEIGHT.length(), bounds);
		linkHeight = bounds.height();

		// image
		Bitmap image = getImage();
		if (image != null) {
			int imgWidth = image.getWidth();
			int imgHeight = image.getHeight();
			// Images wider than a third of the usable width are scaled down keeping their aspect
			// ratio; e.g. maxWidth 305 and a 200x100 image give limit 100, so the image becomes
			// 100x50.
			if (imgWidth > (opts.getMaxWidth() - IMAGE_OFFSET_X) / 3) {
				imgWidth = (int) Math
						.round((double) (opts.getMaxWidth() - IMAGE_OFFSET_X) / 3);
				imgHeight = (int) Math.round((double) imgHeight
						/ ((double) image.getWidth() / imgWidth));
				image = Bitmap
						.createScaledBitmap(image, imgWidth, imgHeight, false);
			}

			// Continuing that example, the text area becomes 305 - 105 = 200 px wide, and the text
			// starts at x = 110 + 10 = 120.
			boxWidth -= imgWidth + IMAGE_OFFSET_X;
			leftTextX = imgWidth + TEXT_OFFSET_X;
		}
		int x = leftTextX + TEXT_OFFSET_X;
		// y position of current line
		int y = 0;
		y += TEXT_OFFSET_Y;

		// title text
		texts = breakLine(title, titlePaint, boxWidth);
		for (int i = 0; i < texts.size(); ++i) {
			textDrawInfo = new TextDrawInfo();
			textDrawInfo.text = texts.get(i).trim();
			textDrawInfo.paint = titlePaint;
			textDrawInfo.y = y;
			textDrawInfo.x = (boxWidth - textDrawInfo.getTextWidth()) / 2 + x;
			textDrawInfos.add(textDrawInfo);
			y += textHeight + TEXT_LINE_SPACE;
		}

		// name value
		ArrayList<PairValue> nameValue;
		nameValue = opts.getSnippet();
		// A null or empty snippet list adds neither rows nor a separator.
		if (nameValue != null && nameValue.isEmpty() == false) {
			// separate
			textDrawInfo = new TextDrawInfo();
			textDrawInfo.text = null;
			textDrawInfo.paint = separatePaint;
			textDrawInfo.x = x;
			textDrawInfo.y = y;
			textDrawInfos.add(textDrawInfo);
			// Only a small gap follows the separator, because the line takes no text height.
			y += TEXT_LINE_SPACE;

			String name;
			String value;
			boolean twoLineToBottom;
			boolean hasName;
			boolean hasValue;
			int endX = x;
			int nameWidth = boxWidth;

			// endX and nameWidth track the pen position and the width left on the current row, and
			// are reset to x and boxWidth whenever a row ends.
			for (int i = 0, count = nameValue.size(); i < count; ++i) {
				name = nameValue.get(i).getName();
				value = nameValue.get(i).getValue();
				hasName = name != null && name.length() > 0;
				hasValue = value != null && value.length() > 0;
				if (hasName || hasValue) {
					// false while the value can continue on the name's line
					twoLineToBottom = true;
					if (hasName) {
						if (hasValue)
							name = name + ":";
						texts = breakLine(name, namePaint, boxWidth);
						for (int j = 0; j < texts.size(); ++j) {
							textDrawInfo = new TextDrawInfo();
							textDrawInfo.text = texts.get(j);
							textDrawInfo.paint = namePaint;
							textDrawInfo.y = y;
							textDrawInfo.x = endX;
							textDrawInfos.add(textDrawInfo);

							// After the last name line, the space left for the value is worked
							// out; e.g. boxWidth 200 and "Speed:" 50 px wide leave 200 - 50 - 5 =
							// 145 px.
							if (j == texts.size() - 1) {
								int width = textDrawInfo.getTextWidth();
								nameWidth -= width;
								endX += width;
								if (hasValue) {
									nameWidth -= NAME_VALUE_SPACE;
									endX += NAME_VALUE_SPACE;
								}

								// With room left, the value starts on the same row and the row
								// advance below is skipped; otherwise the next item starts on a
								// fresh row.
								if (nameWidth > 0) {
									twoLineToBottom = false;
									continue;
								}
							}

							y += TEXT_LINE_SPACE + textValueHeight;
							nameWidth = boxWidth;
							endX = x;
							twoLineToBottom = true;
						}
					}

					if (hasValue) {
						int tmp;
						// The inline part is cut by width alone, so it can end mid-word; the rest
						// then wraps by words on the following rows starting at x.
						if (twoLineToBottom == false) {
							tmp = valuePaint.breakText(value, true, nameWidth,
									null);
							if (tmp > 0) {
								textDrawInfo = new TextDrawInfo();
								textDrawInfo.text = value.substring(0, tmp)
										.trim();
								textDrawInfo.paint = valuePaint;
								textDrawInfo.x = endX;
								textDrawInfo.y = y;
								textDrawInfos.add(textDrawInfo);
								value = value.substring(tmp);
							}
						}

						// Ends the current row whether or not any of the value fitted inline.
						y += TEXT_LINE_SPACE + textValueHeight;

						if (value != null && value.length() > 0) {
							texts = breakLine(value, valuePaint, boxWidth);
							for (int j = 0; j < texts.size(); ++j) {
								textDrawInfo = new TextDrawInfo();
								textDrawInfo.text = texts.get(j).trim();
								textDrawInfo.paint = valuePaint;
								textDrawInfo.y = y;
								textDrawInfo.x = x;
								textDrawInfos.add(textDrawInfo);
								y += TEXT_LINE_SPACE + textValueHeight;
							}
						}
						nameWidth = boxWidth;
						endX = x;
						twoLineToBottom = true;
					}
					// A name shown with no value but with room left still has to close its row
					// here.
					if (twoLineToBottom == false) {
						y += TEXT_LINE_SPACE + textValueHeight;
						nameWidth = boxWidth;
						endX = x;
					}
				}
			}
		}

		// hyperlink
		ArrayList<PairValue> hyperlinkList;
		hyperlinkList = opts.getHyperlink();
		// The value is measured directly, so each hyperlink pair needs a non-null value; it is the
		// visible text, and the name is stored as the target.
		if (hyperlinkList != null && hyperlinkList.isEmpty() == false) {
			// separate
			textDrawInfo = new TextDrawInfo();
			textDrawInfo.text = null;
			textDrawInfo.paint = separatePaint;
			textDrawInfo.x = x;
			textDrawInfo.y = y;
			textDrawInfos.add(textDrawInfo);
			y += TEXT_LINE_SPACE;

			String name;
			String value;
			int endX = x;
			int nameWidth = boxWidth;

			boolean isNewLine = true;
			// Maps each link's area in bitmap coordinates to its name, so a touch converted into
			// those coordinates can be matched to a link.
			mapHyperlink = new HashMap<Rect, String>();
			for (int i = 0, count = hyperlinkList.size(); i < count; ++i) {
				name = hyperlinkList.get(i).getName();
				value = hyperlinkList.get(i).getValue();

				linkPaint.getTextBounds(value, 0, value.length(),
						bounds);
				// Links flow left to right with LINK_TEXT_SPACE between them; e.g. widths 80, 90
				// and 50 in a 200 px area put the first two on one row (10 px left) and move the
				// third to the next row.
				if (bounds.width() > nameWidth) {
					// At the start of a row an oversize link is placed anyway and takes the whole
					// row.
					if (isNewLine) {
						textDrawInfo = new TextDrawInfo();
						textDrawInfo.text = value.trim();
						textDrawInfo.paint = linkPaint;
						textDrawInfo.y = y;
						textDrawInfo.x = endX;
						textDrawInfos.add(textDrawInfo);
						Rect linkRect = new Rect(endX, y, endX + bounds.width(), y
								+ linkHeight);
						mapHyperlink.put(linkRect, name);
						y += TEXT_LINE_SPACE + linkHeight;
						nameWidth = boxWidth;
						endX = x;
						isNewLine = true;
					} else {
						// Mid-row, an oversize link moves to a new row; other links may follow it
						// only if it is narrower than the full area.
						textDrawInfo = new TextDrawInfo();
						textDrawInfo.text = value.trim();
						textDrawInfo.paint = linkPaint;
						y += TEXT_LINE_SPACE + linkHeight;
						textDrawInfo.y = y;
						textDrawInfo.x = x;
						textDrawInfos.add(textDrawInfo);
						Rect linkRect = new Rect(x, y, x + bounds.width(), y
								+ linkHeight);
						mapHyperlink.put(linkRect, name);
						if (bounds.width() >= boxWidth) {
							y += TEXT_LINE_SPACE + linkHeight;
							nameWidth = boxWidth;
							endX = x;
							isNewLine = true;
						} else {
							nameWidth = boxWidth - (bounds.width() + LINK_TEXT_SPACE);
							endX = x + bounds.width() + LINK_TEXT_SPACE;
							isNewLine = false;
						}
					}
				} else {
					textDrawInfo = new TextDrawInfo();
					textDrawInfo.text = value.trim();
					textDrawInfo.paint = linkPaint;
					textDrawInfo.y = y;
					textDrawInfo.x = endX;
					textDrawInfos.add(textDrawInfo);
					Rect linkRect = new Rect(endX, y, endX + bounds.width(), y
							+ linkHeight);
					mapHyperlink.put(linkRect, name);
					nameWidth = nameWidth - (bounds.width() + LINK_TEXT_SPACE);
					endX = endX + bounds.width() + LINK_TEXT_SPACE;
					isNewLine = false;
				}
			}
			// A partly filled last row still needs its height added.
			if (isNewLine == false) {
				y += linkHeight + TEXT_LINE_SPACE;
			}
		}

		// total bitmap width
		boxWidth += leftTextX + TEXT_OFFSET_X * 2;
		// total bitmap height
		int boxHeight = y + TEXT_OFFSET_Y;
		// The box is at least as tall as the image plus top and bottom padding.
		if (image != null)
			boxHeight = Math.max(boxHeight, image.getHeight() + TEXT_OFFSET_Y * 2);
		RectF r = new RectF(0, 0, boxWidth, boxHeight);

		int d = 17;
		
		// The bitmap is 2 px wider than the box and d px taller, leaving room below the box for
		// the tail.
		bitmapBuffer = Bitmap.createBitmap(boxWidth + 2, boxHeight + d,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmapBuffer);
		// Moves the outline one pixel in from the bitmap's left and top edges; text positions are
		// not shifted.
		r.offset(1, 1);

		// draw border
		Point center = new Point(boxWidth / 2, boxHeight + 20);
		// Traces the box plus a tail: from a tip 20 px below the box's horizontal centre, up to 10
		// px either side of the centre, around all four corners and back.
		Path path = new Path();
		path.moveTo(center.x, center.y);
		path.lineTo(center.x - 10, center.y - 20);
		path.lineTo(r.left, r.bottom);
		path.lineTo(r.left, r.top);
		path.lineTo(r.right, r.top);
		path.lineTo(r.right, r.bottom);
		path.lineTo(center.x + 10, center.y - 20);
		path.close();
		
		// The fill is painted first so the border stroke stays visible on top.
		c.drawPath(path, getInnerPaint());
		c.drawPath(path, getBorderPaint());

		// draw image
		if (image != null) {
			// The image is drawn at the left padding; e.g. boxHeight 80 and an image 50 px tall
			// give y = 10 + 15 = 25.
			y = 0;
			y += TEXT_OFFSET_Y;
			if (image != null) {
				if (boxHeight > image.getHeight())
					y += (boxHeight - image.getHeight()) / 2;
				else
					y += (image.getHeight() - boxHeight) / 2;
			}
			c.drawBitmap(image, TEXT_OFFSET_X, y, null);
		}

		// draw text

		for (TextDrawInfo info : textDrawInfos) {
			// Converts the stored line top into a baseline: FontMetrics.top is negative, so
			// subtracting it moves the text down by its ascent.
			if (info.text != null) {
				float paintY = info.y;
				Paint.FontMetrics metrics = info.paint.getFontMetrics();
				paintY = paintY - metrics.top;
				c.drawText(info.text, info.x, paintY, info.paint);
			} else {
				// Separators run from the item's x to the right padding of the box.
				c.drawLine(info.x, info.y, r.right - TEXT_OFFSET_X, info.y,
						info.paint);
			}
		}
	}
	
	
	@Override
	public void draw(Canvas canvas, MapView mapView, Projection pj, LatLngBounds bounds) {
		// Draws nothing when the bitmap is missing or the window is hidden, and rect then keeps
		// its previous value.
		if (this.bitmapBuffer == null || this.isHidden) {
			return;
		}

		LatLng pos = opts.getPosition();
        Point anchor = opts.getAnchor();
        // The anchor, when set, shifts the projected point in screen pixels before placement.
        Point com = mapView.getProjection().toViewPixel(pos);

        if(anchor != null) {
            com = new Point(com.x + anchor.x, com.y + anchor.y);
        }

		// The bitmap's bottom centre sits on the point; rect covers the area from the bitmap's top
		// down to 20 px above the point, so the lowest 20 px of the bitmap fall outside it.
		rect = new Rect(com.x - bitmapBuffer.getWidth() / 2, com.y - bitmapBuffer.getHeight(),
				com.x + bitmapBuffer.getWidth() / 2, com.y - 20);
		canvas.drawBitmap(bitmapBuffer, com.x - bitmapBuffer.getWidth() / 2, com.y - bitmapBuffer.getHeight(),
				null);
	}
	
	/**
	 * Null when the last rebuild had no hyperlinks.
	 */
	private Map<Rect, String> mapHyperlink;
	
	public Map<Rect, String> getMapHyperlink() {
		return mapHyperlink;
	}
	
	public Rect getRect() {
		return rect;
	}
	
	@Override
	public boolean pointInObject(Point point, LatLng latlng) {
		// Hit testing always reports a miss; link and window areas are exposed through
		// getMapHyperlink and getRect instead.
		return false;
	}
	
	public boolean isHidden() {
		return isHidden;
	}

	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	// position methods
	/**
	 * Set new position.
	 * 
	 * @param latLng
	 *            The new position.
	 */
	public InfoWindow setPosition(LatLng latLng) {
		// Position is read in draw on every frame, so the bitmap is rebuilt here only when it does
		// not exist yet.
		if (latLng == null || !latLng.equals(opts.getPosition())) {
			opts.position(latLng);
			// An existing bitmap is reused, since draw reads the position each frame; a rebuild
			// happens only when an earlier one produced no bitmap, such as when the position was
			// null.
			if (bitmapBuffer == null)
				updateInfoWindow();
		}
		return this;
	}

	/**
	 * @return position The position of this info window.
	 */
	public LatLng getPosition() {
		return opts.getPosition();
	}

	// Title methods
	/**
	 * Set new title
	 */
	public InfoWindow setTitle(String title) {
		// A null title is always stored and rebuilt, which removes the bitmap.
		if (title == null || !title.equals(opts.getTitle())) {
			opts.title(title);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Returns the title.
	 * @return	The title.
	 */
	public String getTitle() {
		return opts.getTitle();
	}

	// Snippet methods
	/**
	 * Adds new key-value pair.
	 * @return	This InfoWindow.
	 */
	public InfoWindow addSnippet(String name, String value) {
		// A pair with only a name or only a value is kept; pairs whose parts are both empty are
		// skipped during layout.
		if (name == null && value == null) {
			return this;
		}
		opts.snippet(name, value);
		updateInfoWindow();
		return this;
	}
	/**
	 * Adds new key-value pair.
	 * @return	This InfoWindow.
	 */
	public InfoWindow addSnippet(PairValue p) {
		if (p != null) {
			opts.snippet(p);
			updateInfoWindow();
		}
		return this;
	}
	/**
	 * Set new snippet.
	 */
	public InfoWindow setSnippet(ArrayList<PairValue> nameValueList) {
		// Lists are compared element by element with equals, so passing an equal list does not
		// trigger a rebuild.
		if (nameValueList == null || !nameValueList.equals(opts.getSnippet())) {
			opts.snippet(nameValueList);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return snippet.
	 * @return	Snippet.
	 */
	public ArrayList<PairValue> getSnippet() {
		return opts.getSnippet();
	}

	// Image methods
	/**
	 * Set new image
	 */
	public InfoWindow setImage(Bitmap image) {
		// Images are compared with equals before a rebuild is triggered.
		if (image == null || !image.equals(opts.getImage())) {
			opts.image(image);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return image.
	 */
	public Bitmap getImage() {
		return opts.getImage();
	}
	
	// Anchor point
	/**
	 * Set anchor
	 */
	public InfoWindow setAnchor(Point anchor) {
		// The anchor only offsets placement in draw, yet a changed anchor still rebuilds the
		// bitmap.
		if (anchor == null || !anchor.equals(opts.getAnchor())) {
			opts.anchor(anchor);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return anchor point
	 */
	public Point getAnchor() {
		return opts.getAnchor();
	}
	
	// Text size methods
	/**
	 * Return title size
	 */
	public int getTitleSize() {
		return opts.getTitleSize();
	}

	/**
	 * Set title size
	 */
	public InfoWindow setTitleSize(int size) {
		// Sizes and colours are compared as plain ints, so setting the current value skips the
		// rebuild.
		if (size != opts.getTitleSize()) {
			opts.setTitleSize(size);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return snippet's key-value text size.
	 */
	public int getSnippetSize() {
		return opts.getSnippetSize();
	}

	/**
	 * Set snippet's key-value text size.
	 */
	public InfoWindow setSnippetSize(int size) {
		if (size != opts.getSnippetSize()) {
			opts.setSnippetSize(size);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return snippet's name text color.
	 */
	public int getSnippetNameColor() {
		return opts.getSnippetNameColor();
	}

	/**
	 * Set snippet's key text color.
	 */
	public InfoWindow setSnippetNameColor(int snippetNameColor) {
		if (snippetNameColor != opts.getSnippetNameColor()) {
			opts.setSnippetNameColor(snippetNameColor);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Returns snippet's value color.
	 */
	public int getSnippetValueColor() {
		return opts.getSnippetValueColor();
	}

	/**
	 * Set snippet's value color.
	 */
	public InfoWindow setSnippetValueColor(int snippetValueColor) {
		if (snippetValueColor != opts.getSnippetValueColor()) {
			opts.setSnippetValueColor(snippetValueColor);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Returns title color.
	 */
	public int getTitleColor() {
		return opts.getTitleColor();
	}

	/**
	 * Set title color.
	 */
	public InfoWindow setTitleColor(int titleColor) {
		if (titleColor != opts.getTitleColor()) {
			opts.setTitleColor(titleColor);
			updateInfoWindow();
		}
		return this;
	}

	/**
	 * Return maximum InfoWindow width.
	 */
	public int getMaxWidth() {
		return opts.getMaxWidth();
	}

	/**
	 * Set maximum InfoWindow width.
	 */
	public InfoWindow setMaxWidth(int maxWidth) {
		// maxWidth sets the text area width before the image and padding are added, so the bitmap
		// ends up wider than this value.
		if (maxWidth != opts.getMaxWidth()) {
			opts.maxWidth(maxWidth);
			updateInfoWindow();
		}
		return this;
	}

	
}
