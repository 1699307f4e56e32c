/*
 * Turns a declaration-model string into one of ten numbered models or
 * MODELLO_DICHIARAZIONE_ERRATO, and classifies each valid model as autonomous-work or not.
 * impostaTipologia parses the text and checks its range. isAutonomo builds on that result and
 * throws for the error value instead of returning it.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

public enum TipologieModelliDichiarazione {
	/**
	 * The value -1 is never matched directly: impostaTipologia returns this constant for every
	 * parse failure or out-of-range number, "-1" included.
	 */
	MODELLO_DICHIARAZIONE_ERRATO(-1),
	MODELLO_DICHIARAZIONE_1(1),
	MODELLO_DICHIARAZIONE_2(2),
	MODELLO_DICHIARAZIONE_3(3),
	MODELLO_DICHIARAZIONE_4(4),
	MODELLO_DICHIARAZIONE_5(5),
	MODELLO_DICHIARAZIONE_6(6),
	MODELLO_DICHIARAZIONE_7(7),
	MODELLO_DICHIARAZIONE_8(8),
	MODELLO_DICHIARAZIONE_9(9),
	MODELLO_DICHIARAZIONE_10(10);

	private int modelloDichiarazione;

	private TipologieModelliDichiarazione(final int modelloDichiarazione) {
		this.modelloDichiarazione = modelloDichiarazione;
	}
	
	public int getModelloDichiarazione() {
		return this.modelloDichiarazione;
	}
	
	/**
	 * Models 1, 4 and 8 count as autonomous work; 2, 3, 5, 6, 7, 9 and 10 do not. Unparsable or
	 * out-of-range text, such as "11", maps to the error model and throws
	 * IllegalArgumentException.
	 */
	public static boolean isAutonomo(String modelloDichiarazione) {
		TipologieModelliDichiarazione tipologiaModelloDichiarazione = impostaTipologia(modelloDichiarazione);
		
		switch (tipologiaModelloDichiarazione) {
		case MODELLO_DICHIARAZIONE_1:
		case MODELLO_DICHIARAZIONE_4:
		case MODELLO_DICHIARAZIONE_8:
			return true;
		case MODELLO_DICHIARAZIONE_2:
		case MODELLO_DICHIARAZIONE_3:
		case MODELLO_DICHIARAZIONE_5:
		case MODELLO_DICHIARAZIONE_6:
		case MODELLO_DICHIARAZIONE_7:
		case MODELLO_DICHIARAZIONE_9:
		case MODELLO_DICHIARAZIONE_10:
			return false;
		case MODELLO_DICHIARAZIONE_ERRATO:
		default:
			throw new IllegalArgumentException("Modello dichiarazione errato");
		}
		
	}

	/**
	 * Spaces around the number are trimmed, so " 4 " gives MODELLO_DICHIARAZIONE_4. Text such as
	 * "4a" or "", and numbers outside 1 to 10 such as 0, give the error model instead of an
	 * exception. A null argument fails on trim with NullPointerException, which the catch does not
	 * handle.
	 */
	public final static TipologieModelliDichiarazione impostaTipologia(String modelloDichiarazione) {
		try {
			int valoreModelloDichiarazioneStudi = Integer.parseInt(modelloDichiarazione.trim());

			// Once the range check passes, exactly one branch below matches, because the constants
			// carry the values 1 to 10. The final else is reached only if those values change.
			if (valoreModelloDichiarazioneStudi < 1 || valoreModelloDichiarazioneStudi > 10)
				return MODELLO_DICHIARAZIONE_ERRATO;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_1.getModelloDichiarazione()) {
				return MODELLO_DICHIARAZIONE_1;
			}
			
			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_2.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_2;
			
			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_3.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_3;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_4.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_4;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_5.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_5;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_6.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_6;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_7.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_7;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_8.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_8;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_9.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_9;

			else if (valoreModelloDichiarazioneStudi == MODELLO_DICHIARAZIONE_10.getModelloDichiarazione())
				return MODELLO_DICHIARAZIONE_10;
			
			else
				return MODELLO_DICHIARAZIONE_ERRATO;	
			
		} catch (NumberFormatException e) {
			return MODELLO_DICHIARAZIONE_ERRATO;
		}
	}
}
