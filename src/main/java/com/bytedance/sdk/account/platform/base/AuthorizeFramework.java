/*
 * Keeps one service instance per class in a static concurrent map, so registrations and lookups
 * are shared across the process. init stores the context and runs each initer in array order.
 */
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.IAuthorizeService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthorizeFramework {
   private static Context appContext;
   private static Map<Class, IAuthorizeService> serviceHashMap = new ConcurrentHashMap();


   /**
    * Returns null for a class never registered; the cast is unchecked.
    */
   public static <T extends IAuthorizeService> T getService(Class<T> clazz) {
      IAuthorizeService service = serviceHashMap.get(clazz);
      return (T) service;
   }

   /**
    * The created service is not added to the map; registerService must be called separately.
    */
   public static <T extends IAuthorizeService, W extends AuthorizeCreator<T>> T createService(Context context, W creator) {
      return creator.createService(context);
   }

   public static <T extends IAuthorizeService> void registerService(Class<T> clazz, IAuthorizeService instance) {
      // ConcurrentHashMap rejects null values, so null instances are skipped.
      if(instance != null) {
         serviceHashMap.put(clazz, instance);
      }
   }

   public static <T extends AuthorizeIniter> void init(Context context, T... initers) {
      appContext = context;
      if(initers != null) {
         T[] initerArray = initers;
         int length = initers.length;

         for(int i = 0; i < length; ++i) {
            AuthorizeIniter initer = initerArray[i];
            initer.init(context);
         }
      }

   }
}
