/*
 * Plain mutable holder for the check-status response. Its snake_case field names are the JSON keys
 * themselves, since no SerializedName annotations are used. @Keep stops code shrinking from
 * renaming or removing the class and its members, so reflective mapping by field name keeps
 * working.
 */
package com.ss.android.ugc.aweme.carplay.api;

import androidx.annotation.Keep;

@Keep
public class CheckStatus {
   private long active_until_ms;
   /**
    * Like the other primitive fields, it stays 0 when the key is missing; the String fields stay
    * null.
    */
   private int error_code;
   private long last_activation_ms;
   private String prompt_icon;
   private String prompt_message;
   private String status;

   public long getActive_until_ms() {
      return this.active_until_ms;
   }

   public int getError_code() {
      return this.error_code;
   }

   public long getLast_activation_ms() {
      return this.last_activation_ms;
   }

   public String getPrompt_icon() {
      return this.prompt_icon;
   }

   public String getPrompt_message() {
      return this.prompt_message;
   }

   public String getStatus() {
      return this.status;
   }

   public void setActive_until_ms(long active_until_ms) {
      this.active_until_ms = active_until_ms;
   }

   public void setError_code(int error_code) {
      this.error_code = error_code;
   }

   public void setLast_activation_ms(long last_activation_ms) {
      this.last_activation_ms = last_activation_ms;
   }

   public void setPrompt_icon(String prompt_icon) {
      this.prompt_icon = prompt_icon;
   }

   public void setPrompt_message(String prompt_message) {
      this.prompt_message = prompt_message;
   }

   public void setStatus(String status) {
      this.status = status;
   }
}
