/*
 * Tests of SuperficieVideo (jobs 1 to 4) on a Robolectric activity, with the stand-in from stubs/.
 */
package com.zalrivan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.*;
import android.widget.FrameLayout;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The native side is checked only through SombraSuperficieVideo's static fields, which keep their
 * values from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperficieVideoTest {
	private Activity atividade;
	private ViewGroup conteudo;
	private SurfaceView superficie;

	@Before public void preparar() {
		// instancia is static, so it is cleared before every test to keep one test's installed
		// instance from reaching the next.
		ReflectionHelpers.setStaticField(SuperficieVideo.class, "instancia", null);
		atividade = Robolectric.buildActivity(Activity.class).setup().get();
		SuperficieVideo.instalar(atividade);
		conteudo = atividade.findViewById(android.R.id.content);
		// The surface is read as child 0 of the content frame, which is empty on a bare activity
		// until instalar adds it.
		superficie = (SurfaceView) conteudo.getChildAt(0);
	}

	/**
	 * A second instalar on the same activity must add nothing, while a new activity gets its own
	 * surface; the window turns translucent and the surface starts hidden, filling the frame from
	 * the top-left.
	 */
	@Test public void instalarAcrescentaUmaSuperficieEscondida() {
		SuperficieVideo.instalar(atividade);
		assertEquals(1, conteudo.getChildCount());
		Activity nova = Robolectric.buildActivity(Activity.class).setup().get();
		SuperficieVideo.instalar(nova);
		assertEquals(1, ((ViewGroup) nova.findViewById(android.R.id.content)).getChildCount());
		assertEquals(PixelFormat.TRANSLUCENT, atividade.getWindow().getAttributes().format);
		FrameLayout.LayoutParams caixa = (FrameLayout.LayoutParams) superficie.getLayoutParams();
		assertEquals(View.GONE, superficie.getVisibility());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, caixa.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, caixa.height);
		assertEquals(Gravity.TOP | Gravity.LEFT, caixa.gravity);
	}

	@Test public void mostrarMostraEEsconde() {
		SuperficieVideo.mostrar(true);
		assertEquals(View.VISIBLE, superficie.getVisibility());
		SuperficieVideo.mostrar(false);
		assertEquals(View.GONE, superficie.getVisibility());
	}

	/**
	 * The arguments are x, y, width and height: (100, 50, 640, 360) gives leftMargin 100,
	 * topMargin 50 and a 640 by 360 box.
	 */
	@Test public void posicionarMoveACaixa() {
		SuperficieVideo.posicionar(100, 50, 640, 360);
		FrameLayout.LayoutParams caixa = (FrameLayout.LayoutParams) superficie.getLayoutParams();
		assertArrayEquals(new int[] {100, 50, 640, 360},
			new int[] {caixa.leftMargin, caixa.topMargin, caixa.width, caixa.height});
	}

	/**
	 * There are no asserts here, so the test fails only if a call throws while nothing is
	 * installed.
	 */
	@Test public void nadaAntesDeInstalar() {
		ReflectionHelpers.setStaticField(SuperficieVideo.class, "instancia", null);
		SuperficieVideo.mostrar(true);
		SuperficieVideo.posicionar(100, 50, 640, 360);
	}

	@Test public void cicloDaSuperficieChegaAoNativo() {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(superficie).getFakeSurfaceHolder();
		SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
		// This is preset to true so the assertFalse below proves surfaceCreated reached
		// naSuperficie.
		SombraSuperficieVideo.destruida = true;
		callback.surfaceCreated(holder);
		assertFalse(SombraSuperficieVideo.destruida);
		assertSame(holder.getSurface(), SombraSuperficieVideo.superficie);
		callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 640, 360);
		assertEquals(640, SombraSuperficieVideo.largura);
		assertEquals(360, SombraSuperficieVideo.altura);
		callback.surfaceDestroyed(holder);
		assertTrue(SombraSuperficieVideo.destruida);
	}
}
