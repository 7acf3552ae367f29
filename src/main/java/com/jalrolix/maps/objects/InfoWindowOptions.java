package com.jalrolix.maps.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.util.AppInfo;

import java.util.ArrayList;

/**
 * Holds the content and styling of one info window. Most setters return this so calls can be
 * chained; the typeface, link size, link color and hyperlink-list setters return void.
 */
public class InfoWindowOptions {
	
	/**
	 * These defaults are unscaled. The instance fields below read them when each object is
	 * created, so changing a default affects only objects built afterwards.
	 */
	public static int DEFAULT_MAX_WIDTH = 230;
	public static int DEFAULT_MIN_WIDTH = 75;
	
	//default title size: 13
	//default title color: Black
	public static int DEFAULT_TITLE_SIZE = 13; //font size
	public static int DEFAULT_TITLE_COLOR = Color.BLACK;
	
	//default snippet property: size, namecolor, valuecolor
	public static int DEFAULT_SNIPPET_SIZE = 11;
	public static int DEFAULT_SNIPPETNAME_COLOR = Color.BLACK;
	public static int DEFAULT_SNIPPETVALUE_COLOR = Color.BLACK;
	
	//default link property: size, color
	public static int DEFAULT_LINK_SIZE = 14;
	public static int DEFAULT_LINK_COLOR = Color.GRAY;
	
	//position 
	private LatLng position;
	//text title
	private String title;
	//text snippet
	private ArrayList<PairValue> snippet;
	//hyperlink
	private ArrayList<PairValue> hyperlinks;
	//image
	private Bitmap image;
	//anchor
	private Point anchor;
	
	private int maxWidth = AppInfo.getSizeDependScreenScale(DEFAULT_MAX_WIDTH);
	
	/**
	 * The default sizes are scaled by screen when the object is built. Values passed to the size
	 * setters are stored as given, so callers pass already scaled sizes.
	 */
	private int titleSize = AppInfo.getSizeDependScreenScale(DEFAULT_TITLE_SIZE);
	private int titleColor = DEFAULT_TITLE_COLOR;
	private Typeface titleTypeface = Typeface.DEFAULT_BOLD;
	private int snippetSize = AppInfo.getSizeDependScreenScale(DEFAULT_SNIPPET_SIZE);
	private int snippetNameColor = DEFAULT_SNIPPETNAME_COLOR;
	private Typeface snippetNameTypeface = Typeface.DEFAULT;
	private int snippetValueColor = DEFAULT_SNIPPETVALUE_COLOR;
	private Typeface snippetValueTypeface = Typeface.DEFAULT;
	
	private int linkSize = AppInfo.getSizeDependScreenScale(DEFAULT_LINK_SIZE);
	private int linkColor = DEFAULT_LINK_COLOR;
	private Typeface linkTypeface = Typeface.DEFAULT_BOLD;
	
	/**
	 * Creates a new InfoWindowOptions object. 
	 * @param title - info box text title. 
	 * @param position - position of info box to show on map. 
	 */
	public InfoWindowOptions(String title, LatLng position){
		// The title and position may be null. The snippet, image, anchor and hyperlinks stay null
		// until they are set.
		this.title = title;
		this.position = position;
	}
	/**
	 * Creates a new InfoWindowOptions object. 
	 * @param title - info box text title. It could be null or empty string. 
	 * @param position - position of info box to show on map. 
	 * @param snippet - info box display text list. It could be null or empty list. 
	 */
	public InfoWindowOptions(String title, LatLng position, ArrayList<PairValue> snippet){
		this.title = title;
		this.position = position;
		// The caller's list is kept, not copied, so later snippet(...) calls append to that same
		// list.
		this.snippet = snippet;
	}
	/**
	 * Creates a new InfoWindowOptions object. 
	 * @param title - info box text title. It could be null or empty string. 
	 * @param position - position of info box to show on map. 
	 * @param snippet - info box display text list. It could be null or empty list. 
	 * @param image - info box display image. It could be null.  
	 */
	public InfoWindowOptions(String title, LatLng position, ArrayList<PairValue> snippet, Bitmap image){
		this.title = title;
		this.position = position;
		this.snippet = snippet;
		this.image = image;
	}
	
	/**
	 * Sets the position for this info window options
	 * @param position 
	 * 			new position to set
	 * @return
	 * 			this object
	 */
	public InfoWindowOptions position(LatLng position){
		this.position = position;
		return this;
	}
	
	/**
	 * Gets position of this info box.
	 * @return - position object.
	 */
	public LatLng getPosition(){
		return position;
	}
	
	
	public InfoWindowOptions title(String title){
		this.title = title;
		return this;
	}
	
	public String getTitle(){
		return title;
	}
	
	public InfoWindowOptions snippet(String snippet){
		// The list is created even when the text is null or empty, so getSnippet returns non-null
		// after any call.
		if(this.snippet == null){
			this.snippet = new ArrayList<PairValue>();
		}
		if(snippet != null && snippet.length() > 0){
			// Each line becomes a name-only pair. split drops trailing empty strings but keeps
			// inner ones: "a\n\nb" gives three pairs, "a\n" gives one.
			String tmp[] = snippet.split("\n");
			if(tmp != null && tmp.length > 0){
				for (String line : tmp) {
					PairValue pairValue = new PairValue(line, null);
					this.snippet.add(pairValue);
				}
			}
		}
		return this;
	}
	
	public InfoWindowOptions snippet(String name, String value){
		if(this.snippet == null){
			this.snippet = new ArrayList<PairValue>();
		}
		PairValue pair = new PairValue(name, value);
		this.snippet.add(pair);
		return this;	
	}
	
	public InfoWindowOptions snippet(PairValue pairValue){
		if(this.snippet == null){
			this.snippet = new ArrayList<PairValue>();
		}
		this.snippet.add(pairValue);
		return this;	
	}
	
	public InfoWindowOptions snippet(ArrayList<PairValue> snippet){
		// This replaces any pairs collected so far. Passing null clears them, and a later
		// single-pair call starts a new list.
		this.snippet = snippet;
		return this;
	}
	
	public ArrayList<PairValue> getSnippet(){
		return snippet;
	}
	
	public InfoWindowOptions image(Bitmap image){
		this.image = image;
		return this;
	}
	
	public Bitmap getImage(){
		return image;
	}
	
	
	public InfoWindowOptions anchor(Point point){
		this.anchor = point;
		return this;
	}
	
	public Point getAnchor(){
		return anchor;
	}
	
	/**
	 * Gets size of info's title text.
	 * @return size of title in int (dp).
	 */
	public int getTitleSize() {
		return titleSize;
	}
	
	/**
	 * Sets size of info's title text.
	 * @param size 
	 * 			font size of title in (dp).
	 * @return this object.
	 */
	public InfoWindowOptions setTitleSize(int size) {
		// The size is stored without screen scaling, unlike the default.
		this.titleSize = size;
		return this;
	}
	
	/**
	 * Gets size of info's snippet text.
	 * @return - size of snippet in int (dp).
	 */
	public int getSnippetSize() {
		return snippetSize;
	}
	
	/**
	 * Sets size of info's snippet text.
	 * @param snippetSize
	 * 			font size of snippet in (dp). 
	 * @return this object.
	 */
	public InfoWindowOptions setSnippetSize(int snippetSize) {
		this.snippetSize = snippetSize;
		return this;
	}
	
	/**
	 * Gets color of snippet name of info box text.
	 * @return - color of snippet name.
	 */
	public int getSnippetNameColor() {
		return snippetNameColor;
	}
	
	/**
	 * Sets color of snippet name of info box text.
	 * @param color 
	 * 			color of snippet name.
	 * @return this object.
	 */
	public InfoWindowOptions setSnippetNameColor(int color) {
		this.snippetNameColor = color;
		return this;
	}
	
	/**
	 * Gets color of snippet value of info box text.
	 * @return - color of snippet value.
	 */
	public int getSnippetValueColor() {
		return snippetValueColor;
	}
	
	/**
	 * Sets color of snippet value of info box text.
	 * @param color
	 * 			color of snippet value.
	 * @return this object.
	 */
	public InfoWindowOptions setSnippetValueColor(int color) {
		this.snippetValueColor = color;
		return this;
	}
	
	/**
	 * Gets color of info box title text.
	 * @return - title color.
	 */
	public int getTitleColor() {
		return titleColor;
	}
	
	/**
	 * Sets color of info box title text.
	 * @param titleColor
	 * 			color of title text.
	 * @return this object.
	 */
	public InfoWindowOptions setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		return this;
	}
	
	/**
	 * Gets maximum width of info box.
	 * @return - maximum width in int (dp).
	 */
	public int getMaxWidth() {
		return maxWidth;
	}
	
	/**
	 * Sets maximum width of info box.
	 * @param maxWidth 
	 * 			maximum width of info box.
	 * @return this object.
	 */
	public InfoWindowOptions maxWidth(int maxWidth) {
		// The floor is the minimum width scaled by the screen and truncated. For example, 75 at a
		// scale of 1.5 gives 112, and any smaller request is raised to 112.
		int minWidth = (int) (DEFAULT_MIN_WIDTH * AppInfo.getScreenScale());
		if(maxWidth < minWidth){
			this.maxWidth = minWidth;
		} else {
			this.maxWidth = maxWidth;
		}
		return this;
	}
	
	public ArrayList<PairValue> getHyperlink(){
		return hyperlinks;
	}
	
	public InfoWindowOptions hyperlink(String link, String value){
		// The list is created on first use, since setHyperlink may put it back to null.
		if(this.hyperlinks == null){
			this.hyperlinks = new ArrayList<PairValue>();
		}
		PairValue pair = new PairValue(link, value);
		this.hyperlinks.add(pair);
		return this;
	}
	
	public InfoWindowOptions hyperlink(PairValue pairValue){
		if(this.hyperlinks == null){
			this.hyperlinks = new ArrayList<PairValue>();
		}
		this.hyperlinks.add(pairValue);
		return this;
	}
	
	public void setHyperlink(ArrayList<PairValue> hyperlink){
		// This stores the caller's list itself and replaces any earlier links.
		this.hyperlinks = hyperlink;
	}
	
	//===================GETTER SETTER 
	public Typeface getTitleTypeface() {
		return titleTypeface;
	}
	public void setTitleTypeface(Typeface titleTypeface) {
		this.titleTypeface = titleTypeface;
	}
	public Typeface getSnippetNameTypeface() {
		return snippetNameTypeface;
	}
	public void setSnippetNameTypeface(Typeface snippetNameTypeface) {
		this.snippetNameTypeface = snippetNameTypeface;
	}
	public Typeface getSnippetValueTypeface() {
		return snippetValueTypeface;
	}
	public void setSnippetValueTypeface(Typeface snippetValueTypeface) {
		this.snippetValueTypeface = snippetValueTypeface;
	}
	public int getLinkSize() {
		return linkSize;
	}
	public void setLinkSize(int linkSize) {
		this.linkSize = linkSize;
	}
	public int getLinkColor() {
		return linkColor;
	}
	public void setLinkColor(int linkColor) {
		this.linkColor = linkColor;
	}
	public Typeface getLinkTypeface() {
		return linkTypeface;
	}
	public void setLinkTypeface(Typeface linkTypeface) {
		this.linkTypeface = linkTypeface;
	}
	
	
}
