/*
 * Stand-in for the app's native library, a video renderer that can't be had here: a Robolectric
 * shadow whose methods are SuperficieVideo's native methods. It keeps what a renderer holds (the
 * current surface, its size, whether it was destroyed) and prints each call.
 */
package com.zalrivan;

import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Substituto da biblioteca nativa para a camada de vídeo. */
@Implements(SuperficieVideo.class)
public class SombraSuperficieVideo {
	/** A superfície atual, ou <tt>null</tt>. */
	public static Surface superficie;
	/** O tamanho da superfície. */
	public static int largura, altura;
	/** Se a última superfície foi destruída. */
	public static boolean destruida;

	@Implementation protected static void naSuperficie(Surface nova) {
		System.out.println("nativo: naSuperficie(" + nova + ")");
		superficie = nova;
		destruida = false;
	}

	@Implementation protected static void naTamanho(int novaLargura, int novaAltura) {
		System.out.println("nativo: naTamanho(" + novaLargura + ", " + novaAltura + ")");
		largura = novaLargura;
		altura = novaAltura;
	}

	@Implementation protected static void naSuperficieDestruida() {
		System.out.println("nativo: naSuperficieDestruida()");
		superficie = null;
		destruida = true;
	}
}
