/*
 * Holds one suggestion: an id that gives it its identity, content to display, and contentStrip as
 * the lowercased key the adapter's filter searches. equals and hashCode use only the id, so models
 * with the same id count as equal whatever their text.
 */
package com.quaravio.canhbaochitieu.widget;


public class AutoCompleteModel {
  String id;
  String content;
  String contentStrip;

  public AutoCompleteModel() {
  }

  public AutoCompleteModel(String id, String content) {
    this.id = id;
    this.content = content;
  }

  public AutoCompleteModel(String id, String content, String contentStrip) {
    this.id = id;
    this.content = content;
    // Only this constructor lowercases the key; setContentStrip stores the value as given.
    this.contentStrip = contentStrip.toLowerCase();
  }

  public String getId() {
    return id;
  }

  public AutoCompleteModel setId(String id) {
    this.id = id;
    return this;
  }

  public String getContent() {
    return content;
  }

  public AutoCompleteModel setContent(String content) {
    this.content = content;
    return this;
  }

  public String getContentStrip() {
    return contentStrip;
  }

  public AutoCompleteModel setContentStrip(String contentStrip) {
    this.contentStrip = contentStrip;
    return this;
  }

  /**
   * Null gives false; otherwise the ids are compared with equals.
   */
  public boolean isSame(AutoCompleteModel model) {
    if (model == null) return false;
    else return id.equals(model.getId());
  }

  @Override public boolean equals(Object object) {
    return object instanceof AutoCompleteModel && isSame((AutoCompleteModel) object);
  }

  @Override public int hashCode() {
    return id == null ? 0 : id.hashCode();
  }
}
