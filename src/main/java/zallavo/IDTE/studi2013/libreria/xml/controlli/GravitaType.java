package zallavo.IDTE.studi2013.libreria.xml.controlli;

/**
 * Gravit&agrave; dello scarto espressa nel modello XML dei controlli.
 */
public enum GravitaType {
	/**
	 * Ordinals follow this order, and ModelloControlliTest pairs them with weights 0, 4, 8, 14,
	 * 16.
	 */
	ASSENTE,
	ANOMALIA,
	SCARTO_CONFERMATO,
	SCARTO_CONFERMABILE,
	SCARTO
}
