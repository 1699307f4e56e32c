package zallavo.IDTE.studi2013.libreria.gerico.filtri;

/**
 * Filtro eseguito da ManagerFiltri per la sua tipologia; i parametri sono
 * condivisi con gli altri filtri della stessa tipologia.
 */
public interface Filtro {

	/**
	 * A filter may change params in place; a thrown exception reaches the caller unwrapped.
	 */
	void filtra(Object... params) throws Exception;
}
