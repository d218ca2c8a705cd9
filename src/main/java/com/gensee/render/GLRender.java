/*
 * Renders each camera frame through a filter into an offscreen framebuffer, then draws that
 * framebuffer's texture onto a screen SurfaceTexture. Public methods store their arguments at once
 * and post the GL work as events to the shared pipeline, which runs them later. start queues the
 * first filter and screen setup, onFrameAvailable queues one camera, filter and screen pass, and
 * setBeauty or setVideoDataPng queue a rebuild of the filter. filterLock keeps a filter swap from
 * running during a filter draw or a read of the output ids.
 */
package com.gensee.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.gensee.pipline.GLEventPipeline;
import com.gensee.pipline.Pipeline;
import com.gensee.texture.CameraTextureManager;
import com.gensee.texture.ScreenTextureManager;
import com.gensee.texture.filter.BaseFilter;
import com.gensee.texture.filter.BeautyFilter;
import com.gensee.texture.filter.GroupFilter;
import com.gensee.texture.filter.NormalFilter;
import com.gensee.texture.sticker.ImageSticker;
import com.gensee.utils.GenseeLog;

/**
 * 处理OpenGL渲染，图像纹理、滤镜、贴图等
 */
public class GLRender {
    private static final String TAG = "GLRender";


    private BaseFilter filter; //滤镜
    private BaseFilter nextFilter; // chosen by resolveFilter, taken by the next initFilter
    /**
     * Held while the filter is replaced, initialized, resized or drawn, and while the output id
     * arrays are read.
     */
    private final Object filterLock = new Object();
    private final CameraTextureManager cameraTextureManager; //摄像头纹理
    private ScreenTextureManager screenManager; //屏幕纹理管理

    /**
     * 滤镜输出纹理
     */
    private final int[] outputFrameBuffer = new int[1];
    /**
     * Holds a copy of the current filter's output texture id, which the screen manager takes as
     * its input. getFrameBufferTexture returns this same array, so a caller holding it sees the
     * new id after the next initFilter.
     */
    private final int[] outputFrameBufferTexture = new int[1];
    private final Pipeline pipeline;
    private int previewW;
    private int previewH;
    private int outputWidth;
    private int outputHeight;
    /**
     * Filled from the camera SurfaceTexture in drawCamera and passed to the camera draw and then
     * the screen draw of the same frame.
     */
    private final float[] transformMatrix = new float[16];
    private int viewWidth;
    private int viewHeight;
    private SurfaceTexture screenTexture;
    /**
     * Becomes true when the first initFilter finishes, and false again after release.
     */
    public boolean isRenderInit;
    private boolean isBeauty;
    private Bitmap mBitmap;
    private GroupFilter groupFilter;
    private ImageSticker imageSticker;
    private int localVideoLogoMarginTop;
    private int localVideoLogoMarginRight;
    private int desVideoLogoMarginTop;
    private int desVideoLogoMarginRight;

    /**
     * filter may be null; init then falls back to a NormalFilter.
     */
    public GLRender(CameraTextureManager cameraTextureManager, BaseFilter filter) {
        this.filter = filter;
        this.cameraTextureManager = cameraTextureManager;
        pipeline = GLEventPipeline.getInstance();
    }

    /**
     * The sizes are stored on the calling thread before init is queued, so init reads them when it
     * runs. updateSize calls made before then also show in that init.
     */
    public void start(SurfaceTexture surfaceTexture, int viewWidth, int viewHeight, int previewW, int previewH, int outputWidth, int outputHeight) {
        this.screenTexture = surfaceTexture;
        this.previewW = previewW;
        this.previewH = previewH;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    /**
     * Queued on the pipeline, so the filter is initialized under the lock with the camera context
     * current. Needs screenManager from an earlier init.
     */
    public void updateSurfaceTexture(final SurfaceTexture surfaceTexture) {
        GenseeLog.i("GLRender updateSurfaceTexture ");
        this.screenTexture = surfaceTexture;
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (filterLock) {
                    cameraTextureManager.egl.makeCurrent();
                    // The filter is initialized again with the camera context current before the
                    // screen manager is pointed at the new surface.
                    filter.init();
                }
                screenManager.updateTexture(surfaceTexture, getFrameBufferTexture(), cameraTextureManager.egl.eglContext);
            }
        });
    }

    private void init() {
        GenseeLog.i(TAG, "render init start");
        // Takes the filter chosen by resolveFilter, else the given one, else NormalFilter.
        initFilter(nextFilter != null ? nextFilter : filter != null ? filter : new NormalFilter());
    }

    /**
     * Releases the filter in use, sizes the new one to the output size and gives it the camera
     * framebuffer texture as input. It then copies the filter's own output ids into this class's
     * arrays. Screen setup runs after the lock is released.
     */
    private void initFilter(BaseFilter newFilter) {
        synchronized (filterLock) {
            GenseeLog.i(TAG, "initFilter, Camera texture: " + cameraTextureManager.getFrameBuffer()[0] + "," + cameraTextureManager.getFrameBufferTexture()[0] + ",outputWidth=" + outputWidth + ",outputHeight=" + outputHeight);
            cameraTextureManager.egl.makeCurrent();
            if (filter != null) {
                filter.release();
            }
            filter = newFilter;
            filter.width = outputWidth;
            filter.height = outputHeight;
            filter.textureId = cameraTextureManager.getFrameBufferTexture();
            if (filter instanceof GroupFilter) {
                ((GroupFilter) filter).updateStickerSize(outputWidth, outputHeight, viewWidth, viewHeight);
            }
            filter.init();
            // Copied by value, so a later change to the filter's arrays is not seen here until
            // initFilter runs again.
            outputFrameBuffer[0] = filter.frameBuffer[0];
            outputFrameBufferTexture[0] = filter.frameBufferTexture[0];
        }
        initScreen();
        isRenderInit = true;
    }

    /**
     * The screen manager is created only the first time a surface texture is present. Later calls
     * reuse it, only moving its input to the current filter output and refreshing its layout for
     * the view and output sizes.
     */
    private void initScreen() {
        GenseeLog.i("screenManager=" + screenManager + ",screenTexture=" + screenTexture);
        if (screenManager == null && screenTexture != null) {
            screenManager = new ScreenTextureManager(screenTexture, getFrameBufferTexture(), cameraTextureManager.egl.eglContext); //SurfaceTexture display（filter->render）
        }
        screenManager.updateInputTexture(getFrameBufferTexture());
        screenManager.egl.makeCurrent();
        screenManager.updateLocation(viewWidth, viewHeight, outputWidth, outputHeight);
    }

    public void onFrameAvailable() {
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                draw();
            }
        });
    }

    /**
     * Three passes on each frame: the camera frame goes into the camera framebuffer, the filter
     * draws into the output framebuffer, and then that texture is drawn to the screen. Without a
     * screen manager the first two passes still run, so the filter output keeps updating.
     */
    private void draw() {
        drawCamera();
        drawFilter();
        if (null == screenManager) {
            return;
        }
        screenManager.egl.makeCurrent();
        // The viewport is switched from the output size that drawFilter set to the view size used
        // for the screen pass.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 0);
        screenManager.draw(transformMatrix);
        screenManager.egl.swapBuffers();
    }

    private void drawFilter() {
        synchronized (filterLock) {
            if ((cameraTextureManager == null) || (cameraTextureManager.egl == null)) {
                return;
            }
            cameraTextureManager.egl.makeCurrent();
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glClearColor(0.3f, 0.3f, 0.3f, 0);
            // The filter has no explicit input argument here; its textureId was set in initFilter.
            filter.draw(null);
        }
    }

    /**
     * Latches the newest camera image and its transform matrix. With no camera SurfaceTexture, the
     * draw uses the matrix kept from the last frame.
     */
    private void drawCamera() {
        if ((cameraTextureManager == null) || (cameraTextureManager.egl == null)) {
            return;
        }
        cameraTextureManager.egl.makeCurrent();
        if (cameraTextureManager.surfaceTexture != null) {
            cameraTextureManager.surfaceTexture.updateTexImage();
            cameraTextureManager.surfaceTexture.getTransformMatrix(transformMatrix);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0.3f, 0.3f, 0.3f, 0);
        cameraTextureManager.draw(transformMatrix);

    }

    /**
     * Appends any task behind the GL work already queued, so it runs after pending frames and
     * filter changes.
     */
    public void post(Runnable runnable) {
        pipeline.queueEvent(runnable, false);
    }

    /**
     * The camera layout update is queued ahead of the filter framebuffer resize, so both run in
     * that order on the pipeline. Resizing does not recopy the output id arrays.
     */
    public void updateSize(final int outputWidth, final int outputHeight) {
        GenseeLog.i("updateSize outputWidth=" + outputWidth + ",outputHeight=" + outputHeight);
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                cameraTextureManager.egl.makeCurrent();
                cameraTextureManager.updateLocation(previewW, previewH, outputWidth, outputHeight);
            }
        });
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (filterLock) {
                    cameraTextureManager.egl.makeCurrent();
                    filter.updateFrameBuffer(outputWidth, outputHeight);
                }
            }
        });
    }

    /**
     * Only stores the flag on the caller's thread; the filter itself changes when the queued
     * events run.
     */
    public void setBeauty(boolean beauty) {
        GenseeLog.i(TAG, " setBeauty=" + beauty);
        this.isBeauty = beauty;
        resolveFilter();
    }

    /**
     * Keeps the margins set by an earlier call. A null bitmap makes the next rebuild drop the
     * sticker and use the bare filter.
     */
    public void setVideoDataPng(Bitmap bitmap) {
        GenseeLog.i(TAG, " setVideoDataPng isBeauty=" + isBeauty);
        this.mBitmap = bitmap;
        resolveFilter();
    }

    /**
     * @param bitmap                    bitmap
     * @param localVideoLogoMarginTop   参考点距离上的间距
     * @param localVideoLogoMarginRight 参考点距离右的间距
     * @param desVideoLogoMarginTop     绘制点距离上的间距
     * @param desVideoLogoMarginRight   绘制点距离右的间距
     */
    public void setVideoDataPng(Bitmap bitmap, int localVideoLogoMarginTop, int localVideoLogoMarginRight, int desVideoLogoMarginTop, int desVideoLogoMarginRight) {
        GenseeLog.i(TAG, " setVideoDataPng isBeauty=" + isBeauty + ",bitmap = [" + bitmap + "], localVideoLogoMarginTop = [" + localVideoLogoMarginTop + "], localVideoLogoMarginRight = [" + localVideoLogoMarginRight + "], desVideoLogoMarginTop = [" + desVideoLogoMarginTop + "], desVideoLogoMarginRight = [" + desVideoLogoMarginRight + "]");
        this.mBitmap = bitmap;
        this.localVideoLogoMarginTop = localVideoLogoMarginTop;
        this.localVideoLogoMarginRight = localVideoLogoMarginRight;
        this.desVideoLogoMarginTop = desVideoLogoMarginTop;
        this.desVideoLogoMarginRight = desVideoLogoMarginRight;

        resolveFilter();
    }

    /**
     * Builds the new filter on the pipeline thread: BeautyFilter or NormalFilter, wrapped in a
     * GroupFilter with an image sticker when a bitmap is set. The second event is queued after it,
     * so it initializes the newly chosen filter and releases the one in use. If the camera texture
     * is not ready yet, the choice is only stored, and the queued init() picks it up.
     */
    private void resolveFilter() {
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                // A new filter object is built on every call, even when the flag and bitmap are
                // unchanged.
                BaseFilter curr;
                if (isBeauty) {
                    curr = new BeautyFilter();
                } else {
                    curr = new NormalFilter();
                }
                // For example, with isBeauty true and a bitmap set, nextFilter becomes a
                // GroupFilter around a BeautyFilter that carries one ImageSticker placed by the
                // four stored margins.
                if (mBitmap != null) {
                    groupFilter = GroupFilter.create(curr);
                    imageSticker = new ImageSticker();
                    imageSticker.setParam(new ImageSticker.ImageStickerParam(mBitmap, localVideoLogoMarginTop, localVideoLogoMarginRight, desVideoLogoMarginTop, desVideoLogoMarginRight));
                    groupFilter.addSticker(imageSticker);
                    nextFilter = groupFilter;
                } else {
                    nextFilter = curr;
                }

            }
        });

        // This check runs on the caller's thread when the events are queued, not when they run.
        if (cameraTextureManager != null && cameraTextureManager.isTextureInit()) {
            pipeline.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Reads nextFilter when this event runs, after the event above has set it.
                    initFilter(nextFilter);
                }
            });
        }

    }

    /**
     * Returns the internal array, whose contents change on each initFilter.
     */
    public int[] getFrameBuffer() {
        synchronized (filterLock) {
            return outputFrameBuffer;
        }
    }

    public int[] getFrameBufferTexture() {
        synchronized (filterLock) {
            return outputFrameBufferTexture;
        }
    }

    /**
     * Runs on the calling thread rather than on the pipeline, and frees only the screen side. The
     * filter and camera textures stay as they are, and a later initScreen builds a new screen
     * manager if a surface texture is set.
     */
    public void release() {
        screenManager.release();
        screenManager = null;
        isRenderInit = false;
    }

}
