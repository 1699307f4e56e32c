package zallavo.IDTE.studi2013.libreria.xml.controlli;

/**
 * Tipologia di controllo espressa nel modello XML dei controlli.
 */
public enum TipologiaType {
	/**
	 * TipologieControlli needs a constant with each same name, or mapping fails.
	 */
	CONTROLLO_FORMALE,
	CONTROLLO_BLOCCANTE,
	CONTROLLO_NON_BLOCCANTE,
	CONTROLLO_CONFRONTO_DICHIARAZIONE
}
