/*
 * Listens for the system close-dialogs broadcast and tells native code when its reason extra is
 * "homekey". instalar registers one receiver on the application context, so the receiver outlives
 * the calling activity.
 */
package com.zalrivan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Detecta a tecla home pelo broadcast <tt>CLOSE_SYSTEM_DIALOGS</tt>
    com razão <i>homekey</i> e avisa o código nativo. */
public final class TeclaInicio extends BroadcastReceiver {
	/** A instância única. */
	private static TeclaInicio instancia;

	/** Instala o receptor — idempotente. */
	public static synchronized void instalar(Context contexto) {
		if (instancia != null) return;
		// A variante de celular não instala o receptor:
		if (contexto.getPackageName().endsWith(".celular")) return;
		instancia = new TeclaInicio();
		IntentFilter filtro =
			new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		Context app = contexto.getApplicationContext();
		// From API 33 the overload with a flag is used, marking the receiver as exported so
		// broadcasts from outside the app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			app.registerReceiver(instancia, filtro, Context.RECEIVER_EXPORTED);
		else
			app.registerReceiver(instancia, filtro);
	}

	@Override public void onReceive(Context contexto, Intent intencao) {
		if (intencao == null) return;
		// Calling equals on the constant keeps a missing extra from throwing; other reasons are
		// ignored.
		if ("homekey".equals(intencao.getStringExtra("reason")))
			naTeclaInicio();
	}

	/** Avisa o código nativo de que a tecla home foi pressionada. */
	static native void naTeclaInicio();
}
