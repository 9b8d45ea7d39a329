/*
 * Stand-in for the app's native library, which can't be had here: a Robolectric shadow whose
 * method is TeclaInicio's native method. It counts the home presses and prints each call.
 */
package com.zalrivan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/** Substituto da biblioteca nativa para a tecla home. */
@Implements(TeclaInicio.class)
public class SombraTeclaInicio extends ShadowBroadcastReceiver {
	/** Quantas vezes a tecla home foi pressionada. */
	public static int pressoes;

	@Implementation protected static void naTeclaInicio() {
		pressoes++;
		System.out.println("nativo: naTeclaInicio() #" + pressoes);
	}
}
