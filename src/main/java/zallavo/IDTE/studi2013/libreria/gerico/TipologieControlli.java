package zallavo.IDTE.studi2013.libreria.gerico;

import zallavo.IDTE.studi2013.libreria.xml.controlli.TipologiaType;

/**
 * Le possibili tipologie di controlli svolte sulle dichiarazioni.
 */

public enum TipologieControlli {

	/**
	 * Controllo "Formale", verifica sulla correttezza del formato del campo
	 * ricevuto.
	 */
	CONTROLLO_FORMALE,
	/**
	 * Controllo su campo e rigo "bloccante".
	 */
	CONTROLLO_BLOCCANTE,
	/**
	 * Controllo su campo e rigo "non bloccante".
	 */
	CONTROLLO_NON_BLOCCANTE,
	/**
	 * Confronto del campo con i dati presenti sulla dichiarazione.
	 */
	CONTROLLO_CONFRONTO_DICHIARAZIONE;

	/**
	 * Utilizzata dal modello XML per identificare la tipologia di controllo su
	 * un certo campo.
	 * 
	 * @param tt
	 *            La tipologia di controllo espressa nel modello XML
	 * @return Una possibile <code>TipologiaControlli</code>.
	 * @throws IllegalArgumentException
	 *             Se il parametro passato non corrisponde a nessuna tipologia
	 *             gestita.
	 */
	public final static TipologieControlli impostaTipologia(TipologiaType tt) throws IllegalArgumentException {
		// A null tt throws NullPointerException from the switch, before the default branch can
		// run. A TipologiaType constant added later with no matching case reaches the default and
		// throws IllegalArgumentException.
		switch (tt) {
		case CONTROLLO_FORMALE:
			return CONTROLLO_FORMALE;
		case CONTROLLO_BLOCCANTE:
			return CONTROLLO_BLOCCANTE;
		case CONTROLLO_NON_BLOCCANTE:
			return CONTROLLO_NON_BLOCCANTE;
		case CONTROLLO_CONFRONTO_DICHIARAZIONE:
			return CONTROLLO_CONFRONTO_DICHIARAZIONE;
		default:
			throw new IllegalArgumentException();
		}
	}

}
