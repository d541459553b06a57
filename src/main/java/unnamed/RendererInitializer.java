/*
 * GL renderer callback that records which GPU renderer and device build it ran on. Only
 * onSurfaceCreated does work: it reads the renderer string, stores it with the build fingerprint
 * in RendererInfo, saves both to preferences, then hands a follow-up task to the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.limelight.PcView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class RendererInitializer implements GLSurfaceView.Renderer {
   public final RendererInfo rendererInfo;
   public final PcView view;

   public RendererInitializer(RendererInfo rendererInfo, PcView view) {
      this.rendererInfo = rendererInfo;
      this.view = view;
   }

   @Override
   public final void onDrawFrame(GL10 gl) {
      // getClass() here only forces a NullPointerException on a null argument; no drawing is done.
      gl.getClass();
   }

   @Override
   public final void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.getClass();
   }

   @Override
   public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.getClass();
      config.getClass();
      // 7937 is GL_RENDERER
      String renderer = gl.glGetString(7937);
      renderer.getClass();
      RendererInfo info = this.rendererInfo;
      info.renderer = renderer;
      String fingerprint = Build.FINGERPRINT;
      fingerprint.getClass();
      info.fingerprint = fingerprint;
      // commit() writes synchronously, so both values are stored before the UI task below is
      // posted.
      info.preferences.edit().putString("Renderer", info.renderer)
            .putString("Fingerprint", info.fingerprint).commit();
      PcView view = this.view;
      // PcView UI calls must run on the UI thread, while this callback runs on the GL thread.
      view.runOnUiThread(new ViewTask(view, 4));
   }
}
