package zallavo.IDTE.studi2013.libreria.gerico;

import zallavo.IDTE.studi2013.libreria.xml.controlli.GravitaType;

/**
 * Le possibili gravit&agrave; di uno scarto generato da un controllo sulle
 * dichiarazioni.
 */

public enum TipologieGravita {

	/**
	 * The numeric weights are not contiguous (0, 4, 8, 14, 16), so comparisons must use gravita()
	 * and not ordinal().
	 */
	ASSENTE(0),
	ANOMALIA(4),
	SCARTO_CONFERMATO(8),
	SCARTO_CONFERMABILE(14),
	SCARTO(16);

	private int gravita;

	private TipologieGravita(final int gravita) {
		this.gravita = gravita;
	}

	public int gravita() {
		return this.gravita;
	}

	/**
	 * Utilizzata dal modello XML per identificare la gravit&agrave; dello
	 * scarto generato da un controllo.
	 * 
	 * @param gt
	 *            Il valore enumerativo che rappresenta la gravit&agrave;
	 *            espressa nel modello XML.
	 * @return Una delle possibili gravit&agrave; realizzate dall'implementazione
	 *         dell'enum.
	 * @throws IllegalArgumentException
	 *             Se il parametro passato non corrisponde a nessuna gravit&agrave;
	 *             gestita.
	 */
	public final static TipologieGravita impostaGravita(final GravitaType gt) throws IllegalArgumentException {
		// A null gt throws NullPointerException from the switch itself; only an unmapped non-null
		// constant reaches the IllegalArgumentException.
		switch (gt) {
		case ASSENTE:
			return ASSENTE;
		case ANOMALIA:
			return ANOMALIA;
		case SCARTO_CONFERMATO:
			return SCARTO_CONFERMATO;
		case SCARTO_CONFERMABILE:
			return SCARTO_CONFERMABILE;
		case SCARTO:
			return SCARTO;
		default:
			throw new IllegalArgumentException();

		}

	}

}
