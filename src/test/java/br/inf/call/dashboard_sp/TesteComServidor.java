/*
 * Base class for the app's Robolectric tests. Before each test, stubs/dados is copied into a fresh
 * temporary folder, ServidorCidade serves that copy on a free loopback port, and the JVM's HTTP
 * proxy properties are pointed at it, so the app's plain-http requests reach it whatever host they
 * name. Tests change the served data with remover and escrever. The helpers open activities whose
 * AsyncTasks are held until setup ends, run the main looper until a condition holds, and follow
 * card clicks into the activities they start.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.ServidorCidade;

/**
 * Serves a copy of stubs/dados, which a test may change, on a free local port, with the JVM's
 * HTTP proxy pointing at it, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteComServidor {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private ServidorCidade servidor;
	private Path dados;

	@Before
	public void iniciarServidor() throws IOException {
		dados = pasta.getRoot().toPath();
		// A relative path, resolved against the working directory, so the tests must run where
		// stubs/dados can be reached from it.
		Path origem = Paths.get("stubs/dados");
		// Files.walk lists a directory before its contents, so each folder exists before its files
		// are copied in. The try block closes the stream that walk opens.
		try (Stream<Path> arquivos = Files.walk(origem)) {
			for (Path arquivo : (Iterable<Path>) arquivos::iterator) {
				// The first path walked is origem itself: it relativizes to an empty path, which
				// resolves to dados, an existing folder, so createDirectories accepts it.
				Path destino = dados.resolve(origem.relativize(arquivo).toString());
				if (Files.isDirectory(arquivo)) {
					Files.createDirectories(destino);
				} else {
					// Without REPLACE_EXISTING, copy would throw on an existing target; the folder
					// is fresh, so that does not happen.
					Files.copy(arquivo, destino);
				}
			}
		}
		// Port 0 lets the system choose a free port; getPorta reports the one actually bound, and
		// the proxy properties below need it, so they are set after iniciar.
		servidor = new ServidorCidade(0, dados);
		servidor.iniciar();
		// These properties apply to http URLs only; https requests would read https.proxyHost
		// instead.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.getPorta()));
	}

	@After
	public void pararServidor() {
		servidor.parar();
	}

	/**
	 * Files.delete throws NoSuchFileException if the file is already gone; afterwards the server
	 * answers that path with 404.
	 */
	protected void remover(String caminho) throws IOException {
		Files.delete(dados.resolve(caminho));
	}

	/**
	 * Creates or overwrites the file; its parent folder must already exist.
	 */
	protected void escrever(String caminho, String conteudo) throws IOException {
		Files.write(dados.resolve(caminho), conteudo.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the main looper until the condition holds, while the tasks fetch on their own threads.
	 */
	protected static void esperar(BooleanSupplier condicao) {
		// Fails after about 15 seconds. A condition that is already true returns after a single
		// pass of the looper.
		long limite = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs everything posted to the main looper (task results, broadcasts), then checks
			// the condition. The 20 ms sleep gives the tasks' own threads time to make progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (condicao.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > limite) {
				fail("a condição não se cumpriu a tempo");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits until every feed has answered: the screen's refresh item comes back then.
	 */
	protected static <T extends Activity> T esperarAtualizar(T tela) {
		// The menu may not exist yet, so it is checked for null before the refresh item is looked
		// up.
		esperar(() -> shadowOf(tela).getOptionsMenu() != null && shadowOf(tela).getOptionsMenu().findItem(R.id.menu_atualizar) != null);
		return tela;
	}

	/**
	 * As on a phone, the screen is drawn, and its menu made, before the network answers: the
	 * tasks that it starts go to their executor once it is up.
	 */
	protected static <T extends Activity> T abrir(Class<T> classe, Intent intent) {
		// While setup runs, every task the activity starts is only queued. The screen is therefore
		// created, resumed and given its menu before any fetch begins; the queued tasks then go to
		// the serial executor, in the order they were started.
		List<Runnable> tarefas = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(tarefas::add);
		T tela = Robolectric.buildActivity(classe, intent).setup().get();
		// Passing null ends the override, so tasks started later, such as a refresh, run on the
		// default executor.
		ShadowPausedAsyncTask.overrideExecutor(null);
		tarefas.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
		return tela;
	}

	/**
	 * Opens the activity that the last click started, with the Intent that it was given.
	 */
	protected static <T extends Activity> T abrirSeguinte(Activity origem, Class<T> classe) {
		// Returns and removes the oldest started Intent. If the click started nothing, this is
		// null and the next line throws.
		Intent intent = shadowOf(origem).getNextStartedActivity();
		org.junit.Assert.assertEquals(classe.getName(), intent.getComponent().getClassName());
		return abrir(classe, intent);
	}

	protected static NewDashboardActivity dashboard() {
		return esperarAtualizar(abrir(NewDashboardActivity.class, null));
	}

	/**
	 * Clicks the dashboard's card at that place of that row and opens what it starts.
	 */
	protected static <T extends Activity> T abrirCartao(NewDashboardActivity tela, int linha, int posicao, Class<T> classe) {
		((ViewGroup) tela.findViewById(linha)).getChildAt(posicao).performClick();
		// linha is the id of a row ViewGroup and posicao is a child index within it. A wrong index
		// makes getChildAt return null.
		return abrirSeguinte(tela, classe);
	}

	/**
	 * A swipe to the left, which turns a pager to its next page.
	 */
	protected static void deslizarParaAEsquerda(View view) {
		// Only a down and an up event are sent, 200 px apart leftward on the same row and with the
		// same time stamp 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
	}

	protected static void desligarRede() {
		ConnectivityManager conexao = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, any check of getActiveNetworkInfo sees no connection.
		shadowOf(conexao).setActiveNetworkInfo(null);
	}

	protected static String texto(View tela, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// view is not found.
		return ((TextView) tela.findViewById(id)).getText().toString();
	}
}
