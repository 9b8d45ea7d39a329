/*
 * Tests of TeclaInicio (jobs 5 and 6) on a Robolectric application, with the stand-in from stubs/.
 */
package com.zalrivan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TeclaInicioTest {
	private Application app;

	@Before public void preparar() {
		// The receiver is kept in a static field, so it is cleared so that every test starts with
		// nothing installed.
		ReflectionHelpers.setStaticField(TeclaInicio.class, "instancia", null);
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * A context that reports the package com.zalrivan.celular must leave the application with no
	 * receiver registered.
	 */
	@Test public void celularNaoInstala() {
		TeclaInicio.instalar(new ContextWrapper(app) {
			@Override public String getPackageName() {
				return "com.zalrivan.celular";
			}
		});
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	/**
	 * Installing from an activity and then from the application yields a single receiver, the
	 * TeclaInicio itself, filtered on ACTION_CLOSE_SYSTEM_DIALOGS and registered on the
	 * application's base context.
	 */
	@Test public void instalarRegistraUmReceptorNaAplicacao() {
		TeclaInicio.instalar(Robolectric.buildActivity(Activity.class).setup().get());
		TeclaInicio.instalar(app);
		List<ShadowApplication.Wrapper> receptores = shadowOf(app).getRegisteredReceivers();
		assertEquals(1, receptores.size());
		assertTrue(receptores.get(0).broadcastReceiver instanceof TeclaInicio);
		assertTrue(receptores.get(0).intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		assertSame(app.getBaseContext(), receptores.get(0).context);
	}

	@Test public void soHomekeyChegaAoNativo() {
		TeclaInicio.instalar(app);
		// pressoes is static and never reset, so it is compared with its value on entry.
		int antes = SombraTeclaInicio.pressoes;
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// A direct call with a null intent must neither throw nor count.
		shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver.onReceive(app, null);
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// Sent broadcasts wait on the main looper, and idle delivers them; of the four deliveries,
		// only the homekey one adds a press.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(antes + 1, SombraTeclaInicio.pressoes);
	}
}
