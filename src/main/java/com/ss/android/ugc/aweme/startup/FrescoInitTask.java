package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Initialises the image pipeline once. The application keeps one instance (getFrescoInitComponent)
 * that the main activity submits again in onCreate, so a second run must do nothing.
 */
public final class FrescoInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public synchronized void run(Context context) {
        if (context == null || Fresco.hasBeenInitialized()) {
            return;
        }
        Context app = context.getApplicationContext();
        // Encoded images are kept in Java buffers and decoded by the platform, so the pipeline needs
        // none of Fresco's native libraries (which a host may lack for its CPU: then no image shows).
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
