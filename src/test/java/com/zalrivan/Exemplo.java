/*
 * The example: on a Robolectric activity it does the native app's part (instalar both classes,
 * mostrar, posicionar) and the window system's part (the surface callbacks, a homekey broadcast),
 * and prints what the view shows and what the native library's stand-in got.
 */
package com.zalrivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Exemplo {
	@Test public void executar() {
		Activity atividade = Robolectric.buildActivity(Activity.class).setup().get();
		SuperficieVideo.instalar(atividade);
		TeclaInicio.instalar(atividade);
		SuperficieVideo.mostrar(true);
		SuperficieVideo.posicionar(100, 50, 640, 360);

		SurfaceView vista = (SurfaceView) ((ViewGroup) atividade.findViewById(android.R.id.content)).getChildAt(0);
		FrameLayout.LayoutParams caixa = (FrameLayout.LayoutParams) vista.getLayoutParams();
		System.out.println("vista: visível=" + vista.isShown() + " margens=" + caixa.leftMargin
			+ "," + caixa.topMargin + " tamanho=" + caixa.width + "x" + caixa.height);

		var holder = shadowOf(vista).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, caixa.width, caixa.height);
			callback.surfaceDestroyed(holder);
		}
		atividade.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("substituto: tamanho=" + SombraSuperficieVideo.largura + "x"
			+ SombraSuperficieVideo.altura + " destruída=" + SombraSuperficieVideo.destruida
			+ " home=" + SombraTeclaInicio.pressoes);
	}
}
