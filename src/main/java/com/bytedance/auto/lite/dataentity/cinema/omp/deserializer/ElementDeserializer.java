/*
 * Turns an element JSON object into an Element subclass chosen by element_type and element_key:
 * types 1 and 2 give TextElement, and type 12 gives AlbumListElement for video_list or
 * MatrixElement for navi_list. Any other pair, such as 12 with another key, returns a new Element
 * with fields left at 0 and null.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.deserializer;

import android.text.TextUtils;

import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.AlbumListElement;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.Element;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.MatrixElement;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.TextElement;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ElementDeserializer implements JsonDeserializer<Element> {

    private static Gson createGsonWithDeserializer(JsonDeserializer<?> deserializer){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Element.class, deserializer);
        return gsonBuilder.create();
    }

    @Override
    public Element deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){

        Class clazz = null;
        // Both keys must be present, since get returns null for a missing key and the chained call
        // then throws.
        int elementType = json.getAsJsonObject().get("element_type").getAsInt();
        String elementKey = json.getAsJsonObject().get("element_key").getAsString();
        if(elementType == 1 || elementType == 2){
            clazz = TextElement.class;
        }else if(elementType == 12){
            if(TextUtils.equals(elementKey, "video_list")){
                clazz = AlbumListElement.class;
            }else if(TextUtils.equals(elementKey, "navi_list")){
                clazz = MatrixElement.class;
            }
        }else{
            clazz = null;
        }

        if(clazz != null){
            // The adapter is registered for Element exactly, so the subclass itself is parsed by
            // reflection without looping back here, while nested Element fields still come through
            // this method.
            return (Element) createGsonWithDeserializer(this).fromJson(json, clazz);
        }
        return new Element();
    }
}
