package zallavo.IDTE.studi2013.libreria.xml.controlli;

/**
 * Nome dell'applicazione espresso nel modello XML dei controlli.
 */
public enum NomeType {
	/**
	 * Applicazioni needs a constant with each same name; getNome is its lowercase.
	 */
	GERICO,
	GERICOINVISIBILE,
	GERICOW,
	TELEMATICOGERICO,
	PARAMETRI
}
