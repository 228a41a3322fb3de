/*
 * Loads classes and resources from the given dex file and native library path, falling back to a
 * separately kept parent loader. Each lookup first asks DexClassLoader, treats an exception as a
 * miss, and only then consults the stored parent.
 */
package com.bytedance.lynx.webview.internal;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public class WebCoreClassLoader extends DexClassLoader {

  private ClassLoader mParentClassLoader;

  public WebCoreClassLoader(String dex,
                            String odir,
                            String libPath,
                            ClassLoader parent) {
    // Placeholder parent loader; lookups that miss the dex fall back to mParentClassLoader.
    super(dex, odir, libPath, new ClassLoader() {
      @Override
      public Class<?> loadClass(String className) {
        return null;
      }
    });

    mParentClassLoader = parent;
  }

  @Override
  public URL getResource(String resName) {
    URL url = null;
    try {
      // Exceptions here are swallowed and treated as a miss, so the stored parent gets the lookup
      // instead.
      url = super.getResource(resName);
    } catch (Exception e) {
    }
    if (url != null) {
      return url;
    }

    // With no stored parent, a miss yields null rather than an error.
    if (mParentClassLoader == null) {
      return null;
    }

    return mParentClassLoader.getResource(resName);
  }

  @Override
  public Enumeration<URL> getResources(String resName) throws IOException {
    Enumeration<URL> urlEnum = null;
    try {
      urlEnum = super.getResources(resName);
    } catch (Exception e) {
    }
    if (urlEnum != null) {
      return urlEnum;
    }
    if (mParentClassLoader == null) {
      return null;
    }
    return mParentClassLoader.getResources(resName);
  }

  @Override
  public Class<?> loadClass(String clsName) throws ClassNotFoundException {
    Class<?> clazz = null;
    try {
      // A ClassNotFoundException from the dex lookup is swallowed; only the parent's lookup can
      // throw it to the caller.
      clazz = super.loadClass(clsName);
    } catch (Exception e) {
    }
    if (clazz != null) {
      return clazz;
    }
    if (mParentClassLoader == null) {
      return null;
    }
    return mParentClassLoader.loadClass(clsName);
  }

}
