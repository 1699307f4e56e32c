package zallavo.IDTE.studi2013.libreria.common;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import zallavo.IDTE.studi2013.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.TipologieFiltri;

/**
 * Contesto condiviso dell'applicazione: le liste dei filtri registrate per tipologia.
 */
public class ApplicationContext {

	/**
	 * This map is static, so registrations are shared by every ManagerFiltri in the JVM. EnumMap
	 * rejects a null key.
	 */
	private static final Map<TipologieFiltri, List<Filtro>> listeFiltri =
			new EnumMap<TipologieFiltri, List<Filtro>>(TipologieFiltri.class);

	/**
	 * Registra la lista dei filtri di una tipologia, al posto di quella precedente;
	 * null toglie la registrazione.
	 */
	public static void setListaFiltri(TipologieFiltri tipologiaFiltro, List<Filtro> listaFiltri) {
		// A null list is stored like any other value, so getListaFiltri then returns null.
		listeFiltri.put(tipologiaFiltro, listaFiltri);
	}

	/**
	 * @return la lista registrata per la tipologia, o null se non ce n'e'
	 */
	public static List<Filtro> getListaFiltri(TipologieFiltri tipologiaFiltro) {
		return listeFiltri.get(tipologiaFiltro);
	}
}
