/*
 * Maps income-type codes 1 and 2 to IMPRESA and AUTONOMO. impostaTipologia rejects any other int
 * with IllegalArgumentException.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

public enum TipologiaReddito {

	IMPRESA(1),
	AUTONOMO(2);
	
	private int tipoReddito;

	private TipologiaReddito(final int tipo) {
		this.tipoReddito = tipo;
	}
	
	public int getTipoReddito() {
		return this.tipoReddito;
	}

	public final static TipologiaReddito impostaTipologia(final int tipo) {
		switch (tipo) {
		case 1:
			return IMPRESA;
		case 2:
			return AUTONOMO;
		default:
			throw new IllegalArgumentException("Tipologia di reddito non valida");
		}
	}

}
