/*
 * Tests ManagerFiltri against filters held in the static ApplicationContext. The tests cover
 * building a filter by class name, how failures are wrapped, running in order over one shared
 * params array, stopping at the first exception, and doing nothing when no filter is registered.
 * Registrations are static and would leak between tests, so azzeraContesto clears every type after
 * each one.
 */
package zallavo.IDTE.studi2013.filtri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import zallavo.IDTE.studi2013.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.TipologieFiltri;

public class ManagerFiltriTest {

	/**
	 * Public and static with an implicit no-argument constructor, so it can be built by
	 * reflection.
	 */
	public static class FiltroDiProva implements Filtro {
		public void filtra(Object... params) {
		}
	}

	/**
	 * It has only a one-argument constructor, and the test expects building it by name to fail.
	 */
	public static class FiltroConParametro implements Filtro {
		public FiltroConParametro(String parametro) {
		}

		public void filtra(Object... params) {
		}
	}

	private static final TipologieFiltri TIPOLOGIA = TipologieFiltri.FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA;

	private final ManagerFiltri managerFiltri = new ManagerFiltri();

	@After
	public void azzeraContesto() {
		// Setting null removes the registration for every type, so each test starts with no
		// filters.
		for (TipologieFiltri tipologia : TipologieFiltri.values()) {
			ApplicationContext.setListaFiltri(tipologia, null);
		}
	}

	@Test
	public void creaIstanzaDelFiltroIndicato() throws Exception {
		Filtro filtro = managerFiltri.creaIstanzaFiltro(FiltroDiProva.class.getName());
		assertTrue(filtro instanceof FiltroDiProva);
	}

	@Test
	public void classiNonIstanziabiliComeFiltro() {
		// One name does not exist and the other cannot be built; in both cases the cause must be a
		// ReflectiveOperationException.
		for (String className : new String[] { "zallavo.IDTE.studi2013.filtri.FiltroInesistente",
				FiltroConParametro.class.getName() }) {
			try {
				managerFiltri.creaIstanzaFiltro(className);
				fail(className);
			} catch (CaricamentoFiltriException e) {
				assertTrue(e.getCause() instanceof ReflectiveOperationException);
			}
		}
		// ArrayList exists and can be built but is not a Filtro, so the test expects a plain
		// IllegalArgumentException and not the wrapped exception.
		try {
			managerFiltri.creaIstanzaFiltro(ArrayList.class.getName());
			fail();
		} catch (IllegalArgumentException e) {
			// atteso: la classe non e' un Filtro
		} catch (CaricamentoFiltriException e) {
			fail(e.toString());
		}
	}

	@Test
	public void filtriRegistratiEseguitiInOrdineSugliStessiParametri() throws Exception {
		final List<Object> vistoDalSecondo = new ArrayList<Object>();
		// The first filter writes to params[0] and the second records what it sees, which proves
		// both the order and that the array is shared.
		Filtro primo = params -> params[0] = "modificato";
		Filtro secondo = params -> vistoDalSecondo.add(params[0]);
		ApplicationContext.setListaFiltri(TIPOLOGIA, Arrays.asList(primo, secondo));

		Object[] params = { "originale" };
		managerFiltri.filtra(TIPOLOGIA, params);

		assertEquals("modificato", params[0]);
		assertEquals(Arrays.<Object>asList("modificato"), vistoDalSecondo);
	}

	@Test
	public void primaEccezioneFermaIFiltri() throws Exception {
		final Exception errore = new Exception("errore del filtro");
		final List<String> eseguiti = new ArrayList<String>();
		Filtro primo = params -> {
			eseguiti.add("primo");
			throw errore;
		};
		Filtro secondo = params -> eseguiti.add("secondo");
		ApplicationContext.setListaFiltri(TIPOLOGIA, Arrays.asList(primo, secondo));

		try {
			// The call passes no params, as an empty varargs array.
			managerFiltri.filtra(TIPOLOGIA);
			fail();
		} catch (Exception e) {
			// assertSame requires the filter's own exception instance to come out unwrapped.
			assertSame(errore, e);
		}
		// The second filter never ran.
		assertEquals(Arrays.asList("primo"), eseguiti);
	}

	@Test
	public void nessunFiltroRegistratoNonFaNulla() throws Exception {
		Object[] params = { "originale" };
		// No list is registered for this type, and the test expects the params to stay untouched.
		managerFiltri.filtra(TipologieFiltri.FILTRO_ESITO_VISUALE, params);
		assertEquals("originale", params[0]);
	}
}
