/*
 * Holds a media reference read from JSON: a uri, a list of URLs and pixel width and height.
 * Instances come from a JSONObject through GsonHelper or from the setters, and go back to JSON
 * text through JsonConverter. Equality and hashing use only uri and the URL list.
 */
package com.ss.android.ugc.aweme.base.model;

import androidx.annotation.Keep;

import com.common.json.JsonConverter;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.GsonHelper;
import com.ss.android.ugc.aweme.base.api.exceptions.local.ParseException;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@Keep
public class UrlModel
  implements Serializable
{
  @SerializedName("height")
  private int height;
  @SerializedName("uri")
  protected String uri;
  @SerializedName("url_list")
  protected List<String> urlList;
  @SerializedName("width")
  private int width;
  
  /**
   * Turns the object into text and parses it with GsonHelper; on ParseException it prints the
   * trace and returns null, so callers must check for null.
   */
  public static UrlModel fromJson(JSONObject object)
  {
    try
    {
      return GsonHelper.fromJson(object.toString(), UrlModel.class);
    }
    catch (ParseException exception)
    {
      exception.printStackTrace();
      return null;
    }
  }
  
  public static String toJsonString(UrlModel model)
  {
    // A null model gives an empty string instead of being passed to the converter.
    return model == null ? "" : JsonConverter.toJson(model);
  }
  
  /**
   * Width and height are ignored, so models that differ only in size count as equal.
   */
  @Override
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof UrlModel)) {
      return false;
    }
    UrlModel other = (UrlModel)object;
    String str = uri;
    if (str != null ? !str.equals(other.uri) : other.uri != null) {
      return false;
    }
    List<String> list = urlList;
    List<String> otherList = other.urlList;
    if (list != null) {
      return list.equals(otherList);
    }
    return otherList == null;
  }
  
  public int getHeight()
  {
    return height;
  }
  
  public String getUri()
  {
    return uri;
  }
  
  public List<String> getUrlList()
  {
    return urlList;
  }
  
  public int getWidth()
  {
    return width;
  }
  
  @Override
  public int hashCode()
  {
    String str = uri;
    int j = 0;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }
    // For example, a uri hash of 5 and a null list give 5*31 + 0 = 155.
    i *= 31;
    List<String> list = urlList;
    if (list != null) {
      j = list.hashCode();
    }
    return i + j;
  }
  
  public void setHeight(int height)
  {
    this.height = height;
  }
  
  public void setUri(String uri)
  {
    this.uri = uri;
  }
  
  public void setUrlList(List<String> urlList)
  {
    this.urlList = urlList;
  }
  
  public void setWidth(int width)
  {
    this.width = width;
  }
}
