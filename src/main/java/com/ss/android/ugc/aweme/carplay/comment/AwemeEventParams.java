/*
 * Mutable bundle of event parameters for an item and its comment settings, filled through chained
 * setters that each return this so calls can be strung together. Getters hand back fields exactly
 * as stored, with no checks or defaults applied. It implements Serializable, and every field is a
 * primitive or a String, so the whole bundle can be written as one object.
 */
package com.ss.android.ugc.aweme.carplay.comment;

import java.io.Serializable;

public final class AwemeEventParams implements Serializable {
   private String authorId;
   private String awemeId;
   /**
    * Both booleans start false and are set on their own; neither setter changes the other.
    */
   private boolean commentClose;
   private boolean enableComment;
   private String eventType;
   private String insertCids;
   /**
    * Starts at -1, not 0, so an unset label type can be told apart from an explicit 0, while
    * pageType and source start at 0.
    */
   private int labelType = -1;
   private String labelText = null;
   private boolean myProfile;
   private int pageType;
   private String requestId;
   private int source;

   public final String getAuthorId() {
      return this.authorId;
   }

   public final String getAwemeId() {
      return this.awemeId;
   }

   public final String getEventType() {
      return this.eventType;
   }

   public final String getInsertCids() {
      return this.insertCids;
   }

   public final String getLabelText() {
      return this.labelText;
   }

   public final int getLabelType() {
      return this.labelType;
   }

   public final int getPageType() {
      return this.pageType;
   }

   public final String getRequestId() {
      return this.requestId;
   }

   public final int getSource() {
      return this.source;
   }

   public final boolean isCommentClose() {
      return this.commentClose;
   }

   public final boolean isEnableComment() {
      return this.enableComment;
   }

   public final boolean isMyProfile() {
      return this.myProfile;
   }

   /**
    * Returning this allows chains such as new AwemeEventParams().setAwemeId(id).setSource(2),
    * which leaves every other field at its initial value.
    */
   public final AwemeEventParams setAuthorId(String authorId) {
      this.authorId = authorId;
      return this;
   }

   public final AwemeEventParams setAwemeId(String awemeId) {
      this.awemeId = awemeId;
      return this;
   }

   public final AwemeEventParams setCommentClose(boolean commentClose) {
      this.commentClose = commentClose;
      return this;
   }

   public final AwemeEventParams setEnableComment(boolean enableComment) {
      this.enableComment = enableComment;
      return this;
   }

   public final AwemeEventParams setEventType(String eventType) {
      this.eventType = eventType;
      return this;
   }

   // The two flags are accepted but not stored.
   public final AwemeEventParams setInsertCids(String insertCids, boolean ignoredFirst, boolean ignoredSecond) {
      this.insertCids = insertCids;
      return this;
   }

   public final AwemeEventParams setLabelText(String labelText) {
      this.labelText = labelText;
      return this;
   }

   /**
    * Any int is accepted, including -1 to restore the initial value.
    */
   public final AwemeEventParams setLabelType(int labelType) {
      this.labelType = labelType;
      return this;
   }

   public final AwemeEventParams setMyProfile(boolean myProfile) {
      this.myProfile = myProfile;
      return this;
   }

   public final AwemeEventParams setRequestId(String requestId) {
      this.requestId = requestId;
      return this;
   }

   public final AwemeEventParams setSource(int source) {
      this.source = source;
      return this;
   }
}
