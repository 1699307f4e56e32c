package zallavo.IDTE.studi2013.libreria.gerico.filtri;

/**
 * Un filtro non e' stato caricato; la causa indica perche'.
 */
public class CaricamentoFiltriException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only constructor, so every instance wraps a cause.
	 */
	public CaricamentoFiltriException(Throwable causa) {
		super(causa);
	}
}
