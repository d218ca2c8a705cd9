package com.gensee.encoder;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.view.Surface;

import com.gensee.convert.VideoCoreLibrary;
import com.gensee.pipline.EventPipeline;
import com.gensee.pipline.Pipeline;
import com.gensee.texture.CodeCTextureManager;
import com.gensee.util.RecycleQueue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Frames drawn into the reader's surface are converted to I420 on the pipeline thread, then handed
 * to the callback on a separate thread.
 */
public class FramePreEncoder implements ImageReader.OnImageAvailableListener, Runnable {

    private Pipeline mPipeline = EventPipeline.create("FrameEncoder");

    private CodeCTextureManager codeCManager;

    private ImageReader imageReader;

    private RecycleQueue<byte[]> cache;

    private boolean running = true;

    private Thread mEncodeThread;

    private byte[] data;

    private int outputWidth, outputHeight;

    private Surface surface;

    private long frameCount;

    private long lastCount;

    private long lastTime;

    /**
     * init() must run first because it creates the surface the texture manager draws into.
     */
    public FramePreEncoder(int[] codeCTextureIds, EGLContext sharedContext, int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        init();
        codeCManager = new CodeCTextureManager(surface, codeCTextureIds, sharedContext);
    }

    public void setSendDataReadyCallback(SendDataReadyCallback sendDataReadyCallback) {
        this.sendDataReadyCallback = sendDataReadyCallback;
    }

    private SendDataReadyCallback sendDataReadyCallback;

    @SuppressLint("WrongConstant")
    private void init() {
        // This uses 4 bytes per pixel, matching the width * 4 row length given to copyToByteArray.
        data = new byte[outputWidth * outputHeight * 4];
        imageReader = ImageReader.newInstance(outputWidth, outputHeight, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this, mPipeline.getHandler());
        surface = imageReader.getSurface();
        cache = new RecycleQueue<>(5);
        mEncodeThread = new Thread(this, "FrameEncoderThread");
        mEncodeThread.start();
    }


    public void onFrameAvailable(int previewWidth, int previewHeight) {
        if (codeCManager == null || codeCManager.egl == null) {
            return;
        }
        codeCManager.egl.makeCurrent();
        GLES20.glViewport(0, 0, previewWidth, previewHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The color set here applies to the next glClear call.
        GLES20.glClearColor(0.3f, 0.3f, 0.3f, 0);
        codeCManager.draw(null);
        codeCManager.egl.swapBuffers();
    }


    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireNextImage();
        Image.Plane[] planes = image.getPlanes();
        int width = image.getWidth();
        // padding bytes at the end of each row
        int gap = planes[0].getRowStride() - planes[0].getPixelStride() * width;
        // Example: width 1280 with 4-byte pixels and a row stride of 5184 leaves a 64-byte gap per
        // row.
        preEncode(planes[0].getBuffer(), gap);
        image.close();
    }


    private void preEncode(Buffer buffer, int gap) {
        byte[] frame = cache.pullFromCache();
        if (frame == null) {
            // I420 takes 1.5 bytes per pixel, so 1280x720 needs 1,382,400 bytes.
            frame = new byte[outputWidth * outputHeight * 3 >> 1];
        }
        VideoCoreLibrary.copyToByteArray((ByteBuffer) buffer, data, outputHeight, outputWidth * 4, gap);
        VideoCoreLibrary.ConvertToI420(data, frame, outputWidth, outputHeight, 0);
        cache.offer(frame);
        frameCount++;
    }

    @Override
    public void run() {

        // take() blocks until preEncode offers a frame, and the interrupt from release() ends the
        // loop.
        while (running) {
            byte[] frame = null;
            try {
                frame = cache.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }

            if (sendDataReadyCallback != null) {
                sendDataReadyCallback.onSendDataReady(frame, outputWidth, outputHeight);
            }
            // The array goes back to the cache that preEncode pulls from, so the callback should
            // copy any data it keeps.
            cache.recycle(frame);
        }

        codeCManager.release();
        cache.release();
    }

    public void release() {
        if (!running) {
            return;
        }
        running = false;
        mEncodeThread.interrupt();
        // Closed on the pipeline thread, after any copy in onImageAvailable has finished.
        mPipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                imageReader.close();
            }
        });
        mPipeline.quit();
    }


    public interface SendDataReadyCallback {
        void onSendDataReady(byte[] i420Data, int width, int height);
    }
}
