/*
 * Reads Fresco's internal controller objects by reflection. It first takes Fresco's private static
 * builder supplier, then reads the supplier's private instance fields: bound listeners, image
 * pipeline and controller factory. Each getter caches its value in a static field. A null result
 * is not cached, so the next call tries again. The getters are not synchronized, so two threads
 * may both do the reflective read.
 */
package com.ss.android.ugc.aweme.framework.fresco.anim;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerFactory;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.lang.reflect.Field;
import java.util.Set;

public class ControllerSuplierHelper {

    /**
     * Lazy caches filled by the getters; null means not read yet or the last read failed.
     */
    private static Set<ControllerListener> sBoundControllerListeners;
    private static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;
    private static ImagePipeline sImagePipeline;
    private static PipelineDraweeControllerFactory sPipelineDraweeControllerFactory;


    public static Set<ControllerListener> getBoundControllerListeners() {
        if (sBoundControllerListeners == null) {
            // Field.get returns the supplier's own Set, not a copy, so changes to it act on the
            // supplier's registered listeners.
            sBoundControllerListeners = (Set<ControllerListener>) getFiled("mBoundControllerListeners");
        }
        return sBoundControllerListeners;
    }
    public static PipelineDraweeControllerBuilderSupplier getDraweeControllerBuilderSupplier() {
        if (sDraweeControllerBuilderSupplier == null) {
            try{
                Class clz = Fresco.class;
                // The static field is looked up by its exact name and read with a null receiver.
                // If the name is not found, the stack trace is printed and the getter returns
                // null.
                Field field = clz.getDeclaredField("sDraweeControllerBuilderSupplier");
                field.setAccessible(true);
                sDraweeControllerBuilderSupplier = (PipelineDraweeControllerBuilderSupplier) field.get(null);
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
            }catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return sDraweeControllerBuilderSupplier;
    }
    /**
     * Reads a named field declared on the supplier's runtime class; getDeclaredField does not
     * search superclasses. It returns null when the supplier is null or the lookup fails. The cast
     * to T is unchecked, so a wrong type shows up as a ClassCastException at the caller's cast.
     */
    private static  <T> T getFiled(String name) {
        PipelineDraweeControllerBuilderSupplier o = getDraweeControllerBuilderSupplier();
        if (o == null) {
            return null;
        }
        Field field = null;
        try {
            field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(o);
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static ImagePipeline getImagePipeline() {
        if (sImagePipeline == null) {
            sImagePipeline = (ImagePipeline) getFiled("mImagePipeline");
        }
        return sImagePipeline;
    }
    public static PipelineDraweeControllerFactory getPipelineDraweeControllerFactory() {
        if (sPipelineDraweeControllerFactory == null) {
            sPipelineDraweeControllerFactory = (PipelineDraweeControllerFactory) getFiled("mPipelineDraweeControllerFactory");
        }
        return sPipelineDraweeControllerFactory;
    }
}
