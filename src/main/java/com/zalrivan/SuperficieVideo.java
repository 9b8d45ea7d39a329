/*
 * Adds a video SurfaceView behind the activity's own views and hands its Surface lifecycle to
 * native code. instalar creates the single instance and queues run on the UI thread, which builds
 * the hidden view and adds it to the window. mostrar and posicionar post visibility and layout
 * changes to that thread, and do nothing until instalar has been called. Holder callbacks forward
 * surface creation, size and destruction to native code.
 */
package com.zalrivan;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Region;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/** Camada de vídeo: uma <tt>SurfaceView</tt> acrescentada à janela da
    atividade, cuja superfície é repassada ao código nativo. */
public final class SuperficieVideo implements Runnable, SurfaceHolder.Callback {
	/** A instância única. */
	private static SuperficieVideo instancia;
	/** A atividade dona da janela. */
	private final Activity activity;
	/** A superfície de desenho. */
	private SurfaceView superficie;

	private SuperficieVideo(Activity activity) {
		this.activity = activity;
	}

	/** Instala a camada — idempotente. A criação da superfície corre
		na <i>thread</i> de interface. */
	public static synchronized void instalar(Activity activity) {
		// Ignored for the same activity; a new one (e.g. after rotation) gets its own layer.
		if (instancia != null && instancia.activity == activity) return;
		instancia = new SuperficieVideo(activity);
		// instancia is set before run executes, so mostrar or posicionar can arrive while
		// superficie is still null; their null checks cover that gap.
		activity.runOnUiThread(instancia);
	}

	/** Mostra ou esconde a superfície, na <i>thread</i> de interface. */
	public static void mostrar(boolean visivel) {
		if (instancia == null) return;
		instancia.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if (instancia.superficie != null)
					instancia.superficie.setVisibility(
						visivel ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override public void run() {
		// A translucent window format lets the surface, drawn behind the window, show through
		// transparent parts of the app's views.
		activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Declara a superfície toda como não transparente.
		superficie = new SurfaceView(activity) {
			@Override public boolean gatherTransparentRegion(Region region) {
				return true;
			}
		};
		// Fica abaixo da janela da aplicação.
		superficie.setZOrderOnTop(false);
		// The callback is registered before the view joins the window, so the first surfaceCreated
		// reaches native code.
		superficie.getHolder().addCallback(this);
		// Starts hidden, so no surface exists until mostrar(true) makes the view visible.
		superficie.setVisibility(View.GONE);
		// TOP|LEFT gravity makes the margins set by posicionar count from the window's top-left
		// corner.
		FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
		activity.addContentView(superficie, fill);
	}

	@Override public void surfaceCreated(SurfaceHolder holder) {
		naSuperficie(holder.getSurface());
	}

	@Override public void surfaceChanged(SurfaceHolder holder, int formato,
			int width, int height) {
		naTamanho(width, height);
	}

	@Override public void surfaceDestroyed(SurfaceHolder holder) {
		naSuperficieDestruida();
	}

	/** Move a superfície até a caixa pedida, em pixels da janela. */
	public static void posicionar(final int x, final int y, final int largura, final int altura) {
		if (instancia == null) return;
		instancia.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if (instancia.superficie == null) return;
				// The cast relies on the FrameLayout params given in run; posicionar(100, 50, 640,
				// 360) yields a box from (100,50) to (740,410).
				FrameLayout.LayoutParams layout =
					(FrameLayout.LayoutParams) instancia.superficie.getLayoutParams();
				layout.leftMargin = x;
				layout.topMargin = y;
				layout.width = largura;
				layout.height = altura;
				// Setting the params again is what requests a new layout; changing the fields
				// alone does not.
				instancia.superficie.setLayoutParams(layout);
			}
		});
	}

	private static native void naSuperficie(Surface superficie);

	private static native void naTamanho(int largura, int altura);

	private static native void naSuperficieDestruida();
}
