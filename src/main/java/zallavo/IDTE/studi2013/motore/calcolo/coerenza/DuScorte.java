/*
 * Computes the stock-duration index for one study and judges whether it lies in the coherent
 * range. The constructor fills a table of per-study RF thresholds and then calls, by reflection,
 * the private no-argument formula method named by formulaCO. Each formula divides an average stock
 * figure by a cost or revenue figure and multiplies by 365. It turns a NaN or infinite result into
 * an ArithmeticException, marks negative results in segno, and marks out-of-range results in
 * coerente. Some formulas also compute the RF ratio and its study threshold, which the public
 * getters then expose.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.GiacenzaMediaDelMagazzino;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RF;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Rappresenta l'indice "Durata delle scorte" calcolato per un certo studio.
 * 
 */
public class DuScorte extends Indice {
	public static final String CODICE_INDICE = "KC004";
	public static final String DESCRIZIONE_DEFAULT = "Durata delle scorte";

	/**
	 * Maps study code to its RF threshold. Formulas 5, 7, 8 and 10 use the presence of the study
	 * code here to choose the RF-based check; the field starts as an empty table, so lookups
	 * before loading return null.
	 */
	private Hashtable tabellaControlloExtra = new Hashtable();
	private double valoreRF;
	private double sogliaRF;
	/**
	 * 0 when valoreRF is a finite number, 1 when it was NaN or infinite and was replaced by 0; it
	 * also stays 0 when no formula computed RF.
	 */
	private int valoreRFcalcolabile;

	/**
	 * 
	 * Costruttore dell'indice. Applica, tramite riflessione, la formula
	 * indicata.
	 * 
	 * @throws Exception
	 *             in caso di errore nel calcolo o nella riflessione della
	 *             formula.
	 * @param calcolo
	 *            contenitore dello studio da calcolare
	 * @param formulaCO
	 *            necessario per riflettere all'indietro la formula e il suo
	 *            nome di metodo privato da usare
	 * @param descrizione
	 *            come si vuole chiamare l'indice
	 * @param ventilatore
	 *            il componente che concilia variabili con dati
	 */
	public DuScorte(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {

		// The inherited fields (min, max, segno, coerente, calcolabile, valoreCalcolato) come from
		// the superclass and must exist before a formula writes them.
		super(calcolo, descrizione, ventilatore);

		// Must run before the formula call, since formulas 5, 6, 7, 8, 9 and 10 read the table to
		// pick their coherence branch.
		caricaTabellaControlloExtra();

		// Class.toString() returns "class " followed by the full name, so substring(6) drops that
		// six-character prefix and leaves the name that Class.forName needs.
		Class c = Class.forName(this.getClass().toString().substring(6));
		// getDeclaredMethod also finds private methods, but only those declared on this exact
		// class. An unknown name raises NoSuchMethodException.
		Method m = c.getDeclaredMethod(formulaCO);
		// The call is made from inside the declaring class, so the private method is reachable.
		// Exceptions thrown by the formula arrive wrapped in InvocationTargetException.
		m.invoke(this);
	}

	/**
	 * Replaces the table with a new instance each time, so repeated calls never duplicate or keep
	 * stale entries.
	 */
	private void caricaTabellaControlloExtra() {

		tabellaControlloExtra = new Hashtable();

		// Each value is compared directly with valoreRF, which is the ratio of stock to revenues
		// computed in impostaValoreESogliaRF.
		tabellaControlloExtra.put("UD40U", new Double(.12));
		tabellaControlloExtra.put("UD41U", new Double(.12));
		tabellaControlloExtra.put("UD42U", new Double(.10));
		tabellaControlloExtra.put("UD43U", new Double(.13));
		tabellaControlloExtra.put("UD46U", new Double(.10));
		tabellaControlloExtra.put("UD49U", new Double(.16));

		tabellaControlloExtra.put("VD04B", new Double(.14));
		tabellaControlloExtra.put("VD05U", new Double(.13));
		tabellaControlloExtra.put("VD06U", new Double(.11));
		tabellaControlloExtra.put("VD07B", new Double(.16));
		tabellaControlloExtra.put("VD08U", new Double(.16));
		tabellaControlloExtra.put("VD09A", new Double(.14));
		tabellaControlloExtra.put("VD09B", new Double(.10));

		tabellaControlloExtra.put("VD10U", new Double(.16));
		tabellaControlloExtra.put("VD11U", new Double(.12));
		tabellaControlloExtra.put("VD13U", new Double(.13));
		tabellaControlloExtra.put("VD14U", new Double(.16));
		tabellaControlloExtra.put("VD16U", new Double(.12));
		tabellaControlloExtra.put("VD17U", new Double(.12));
		tabellaControlloExtra.put("VD18U", new Double(.14));
		tabellaControlloExtra.put("VD19U", new Double(.16));
		tabellaControlloExtra.put("VD20U", new Double(.16));
		tabellaControlloExtra.put("VD21U", new Double(.10));
		tabellaControlloExtra.put("VD22U", new Double(.18));
		tabellaControlloExtra.put("VD24U", new Double(.16));
		tabellaControlloExtra.put("VD25U", new Double(.16));
		tabellaControlloExtra.put("VD26U", new Double(.12));
		tabellaControlloExtra.put("VD27U", new Double(.16));
		tabellaControlloExtra.put("VD28U", new Double(.16));
		tabellaControlloExtra.put("VD29U", new Double(.16));
		tabellaControlloExtra.put("VD30U", new Double(.16));
		tabellaControlloExtra.put("VD32U", new Double(.16));
		tabellaControlloExtra.put("VD33U", new Double(.16));
		tabellaControlloExtra.put("VD34U", new Double(.14));
		tabellaControlloExtra.put("VD35U", new Double(.16));
		tabellaControlloExtra.put("VD36U", new Double(.14));
		tabellaControlloExtra.put("VD37U", new Double(.16));
		tabellaControlloExtra.put("VD47U", new Double(.14));

		tabellaControlloExtra.put("VG52U", new Double(.15));
		tabellaControlloExtra.put("VG89U", new Double(.16));
	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula1() throws Exception {
		try {

			double gm = CalcoliUtili.getGm(calcolo.getPosizione());
			double cv = CalcoliUtili.getCv(calcolo.getPosizione());
			// Worked example: gm = 10000 and cv = 73000 give 10000 / 73000 * 365 = 50.
			valoreCalcolato = gm / cv * 365;

			// Double division by zero does not throw. It yields Infinity, or NaN for 0/0, so this
			// check forces those cases into the fallback below.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// Any value outside [min, max] is marked, including a negative one, which is also
			// marked by segno.
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;

		} catch (ArithmeticException ae) {

			// In the fallback the value is reset to 0 and the index is marked both not computable
			// and not coherent.
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula2() throws Exception {
		try {

			// Same scheme as formula1, but the denominator is revenues instead of cost of sales.
			valoreCalcolato = (CalcoliUtili.getGm(calcolo.getPosizione()) / CalcoliUtili.getRicavi(calcolo
					.getPosizione())) * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;

		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula3() throws Exception {
		try {

			// Same scheme, with the conditional production cost as denominator.
			valoreCalcolato = (CalcoliUtili.getGm(calcolo.getPosizione()) / CalcoliUtili.getCvProdCond(calcolo
					.getPosizione())) * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;

		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula4() throws Exception {
		try {

			// Same scheme, with production cost as denominator.
			valoreCalcolato = CalcoliUtili.getGm(calcolo.getPosizione()) / CalcoliUtili.getCvProd(calcolo.getPosizione())
					* 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;

		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula5() throws Exception {
		try {

			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

			// Adds half the sum of the two Art. 93 figures to the average stock. For example, gm =
			// 1000, esistenze = 200 and rimanenze = 400 give 1000 + 300 = 1300.
			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = gm / cvProd * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// Studies absent from the table get the plain range check; studies present in it get
			// the RF-qualified check.
			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				// && binds tighter than ||, so this reads min-test OR (max-test AND not in table).
				// Inside this branch the table test is always true.
				if (valoreCalcolato < min || valoreCalcolato > max
						&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {

				impostaValoreESogliaRF();

				// A value below min is always marked. A value above max is marked only when RF
				// exceeds the threshold: with max = 120, value = 150, RF = 0.10 and threshold
				// 0.12, nothing is marked. A NaN RF compares false and so marks nothing.
				if (valoreCalcolato < min || valoreCalcolato > max && valoreRF > sogliaRF)
					coerente = 1;

				// Runs after the comparison, so the comparison sees the raw RF before a NaN or
				// infinite value is replaced by 0.
				impostaFlagCalcolabilitaValoreRF();
			}

		} catch (ArithmeticException ae) {

			// RF is still computed on failure so that getValoreRF and getSogliaRF report values
			// for studies in the table.
			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {

				impostaValoreESogliaRF();

				impostaFlagCalcolabilitaValoreRF();
			}

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula8() throws Exception {
		try {

			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());
			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			// Multiplying before dividing gives the same quotient as formula5, apart from
			// rounding.
			valoreCalcolato = gm * 365 / cvProd;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				if (valoreCalcolato < min || valoreCalcolato > max
						&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				impostaValoreESogliaRF();

				if (valoreCalcolato < min || valoreCalcolato > max && valoreRF > sogliaRF)
					coerente = 1;

				impostaFlagCalcolabilitaValoreRF();
			}

		} catch (ArithmeticException ae) {

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();

				impostaFlagCalcolabilitaValoreRF();
			}

			valoreCalcolato = 0.0;
			calcolabile = 1;
			// Unlike formula5, the fallback here leaves coerente at 0.
			coerente = 0;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula6() throws Exception {
		try {

			// Subtracts the D05401 amount, read through this index, from the Art. 93 production
			// cost.
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()) - getDoubleValue("D05401");

			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = gm / cvProd * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// Same precedence as formula5: a value below min is always marked, while a value above
			// max is marked only for studies missing from the table. No RF is computed here.
			if (valoreCalcolato < min || valoreCalcolato > max
					&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
				coerente = 1;

		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula7() throws Exception {
		try {

			// The same ratio that impostaValoreESogliaRF stores as RF, kept local. Zero revenues
			// make it Infinity (which passes > 0.12) or NaN (which fails it).
			double app1 = (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) + CalcoliUtili
					.getRimanenzeUltraArt93(calcolo.getPosizione()))
					/ CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione());

			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = gm / cvProd * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				// For studies outside the table, a value above max is marked only when that local
				// ratio exceeds the fixed 0.12.
				if (valoreCalcolato < min || valoreCalcolato > max && app1 > 0.12
						&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				impostaValoreESogliaRF();

				if (valoreCalcolato < min || valoreCalcolato > max && valoreRF > sogliaRF)
					coerente = 1;

				impostaFlagCalcolabilitaValoreRF();
			}

		} catch (ArithmeticException ae) {

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();
				impostaFlagCalcolabilitaValoreRF();
			}

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula9() throws Exception {
		try {

			// The D05101 amount is read from calcolo, unlike formula6, which reads through this
			// index.
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()) - calcolo.getDoubleValue("D05101");

			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = gm / cvProd * 365;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max
					&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
				coerente = 1;

		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			// The fallback marks the index not computable but leaves coerente at 0.
			coerente = 0;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula10() throws Exception {
		try {
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

			double gm = CalcoliUtili.getGm(calcolo.getPosizione())
					+ (CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione()) + CalcoliUtili
							.getRimanenzeUltraArt93(calcolo.getPosizione())) / 2;

			valoreCalcolato = gm * 365 / cvProd;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null) {
				if (valoreCalcolato < min || valoreCalcolato > max
						&& tabellaControlloExtra.get(calcolo.getCodiceStudio()) == null)
					coerente = 1;
			} else {
				impostaValoreESogliaRF();

				// Unlike formula5, a NaN or infinite RF here also marks a value above max. This
				// must be tested now, because the call below resets such an RF to 0.
				if (valoreCalcolato < min || valoreCalcolato > max
						&& (valoreRF > sogliaRF || Double.isNaN(valoreRF) || Double.isInfinite(valoreRF)))
					coerente = 1;

				impostaFlagCalcolabilitaValoreRF();
			}

		} catch (ArithmeticException ae) {

			if (tabellaControlloExtra.get(calcolo.getCodiceStudio()) != null) {
				impostaValoreESogliaRF();

				impostaFlagCalcolabilitaValoreRF();
			}

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 0;
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula2013_1() throws Exception {
		try {
			// Ricavo CVPROD
			CVPROD cvProd = new CVPROD(calcolo.getPosizione());
			// The CVPROD accounting element supplies the production cost in euros.
			double cvProdEuro = cvProd.getCVPROD_EURO();

			// Ricavo GM
			GiacenzaMediaDelMagazzino giacenzaMediaDelMagazzino = new GiacenzaMediaDelMagazzino(calcolo.getPosizione());
			double gm = giacenzaMediaDelMagazzino.getGiacenzaMediaDelMagazzino();

			// RF is set before the division, so it is available even when the division fails. An
			// unlisted study code throws a plain Exception that the catch below does not handle.
			impostaValoreESogliaRF2013();

			valoreCalcolato = gm * 365 / cvProdEuro;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// Same RF-qualified rule as formula10, applied without any table-presence branch.
			if (valoreCalcolato < min || valoreCalcolato > max
					&& (valoreRF > sogliaRF || Double.isNaN(valoreRF) || Double.isInfinite(valoreRF)))
				coerente = 1;

		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 0;
		} finally {
			// The finally block sanitises RF on both the normal path and the fallback path.
			impostaFlagCalcolabilitaValoreRF();
		}

	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula2013_2() throws Exception {
		try {

			// Ricavo CVPROD
			CVPROD cvProd = new CVPROD(calcolo.getPosizione());
			double cvProdEuro = cvProd.getCVPROD_EURO();

			// Ricavo GM
			GiacenzaMediaDelMagazzino giacenzaMediaDelMagazzino = new GiacenzaMediaDelMagazzino(calcolo.getPosizione());
			double gm = giacenzaMediaDelMagazzino.getGiacenzaMediaDelMagazzino();
			valoreCalcolato = gm * 365 / cvProdEuro;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// Plain range check; no RF is computed, so the RF getters keep their defaults.
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;

		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 0;
		}

	}

	/**
	 * @return il valore RF formattato
	 */
	public String getValoreRF() {
		// Formats valoreRF through the shared utility with arguments 11 and 2. The value reads as
		// 0 when RF was never computed or was replaced.
		return MetodiUtili.trasformaComeDaSpecifica(11, valoreRF, 2);
	}

	/**
	 * @return la soglia RF formattata
	 */
	public String getSogliaRF() {
		return MetodiUtili.trasformaComeDaSpecifica(11, sogliaRF, 2);
	}

	/**
	 * @return 0 se il valore RF e' calcolabile, 1 altrimenti
	 */
	public int isRFCalcolabile() {
		// The value reflects the last call to impostaFlagCalcolabilitaValoreRF; the int default is
		// 0.
		return valoreRFcalcolabile;
	}

	/**
	 * Revenues are not checked for zero, so RF may become NaN or infinite.
	 * impostaFlagCalcolabilitaValoreRF cleans that up afterwards.
	 */
	private void impostaValoreESogliaRF() throws Exception {

		// RF = (rimanenze non ultra + rimanenze ultra 93) / ricavi art.85(a) +
		// (b)

		valoreRF = (CalcoliUtili.getRimanenzeNonUltra(calcolo.getPosizione()) + CalcoliUtili
				.getRimanenzeUltraArt93(calcolo.getPosizione()))
				/ CalcoliUtili.getRicaviArt85ab(calcolo.getPosizione());

		// carica tabella anche per controllo extra
		this.caricaTabellaControlloExtra();

		// soglia RF
		String codiceStudio = calcolo.getCodiceStudio();
		// Formulas 5, 7, 8 and 10 call this only for listed studies, so there the guard never
		// fires. formula2013_1 calls the 2013 variant for every study.
		if (!tabellaControlloExtra.containsKey(codiceStudio))
			throw new Exception("Codice studio non presente nella tabella delle soglie RF (COERENZA)");

		// The stored value is a Double, so the cast and unboxing always succeed for a listed key.
		sogliaRF = ((Double) tabellaControlloExtra.get(codiceStudio)).doubleValue();
	}

	/**
	 * Same as impostaValoreESogliaRF, except that RF comes from the RF accounting element rather
	 * than from the three separate figures.
	 */
	private void impostaValoreESogliaRF2013() throws Exception {

		// RF ricavato dall'elemento contabile RF
		RF rf = new RF(calcolo.getPosizione());

		valoreRF = rf.getRF();

		// carica tabella anche per controllo extra
		this.caricaTabellaControlloExtra();

		// soglia RF
		String codiceStudio = calcolo.getCodiceStudio();
		if (!tabellaControlloExtra.containsKey(codiceStudio))
			throw new Exception("Codice studio non presente nella tabella delle soglie RF (COERENZA)");

		sogliaRF = ((Double) tabellaControlloExtra.get(codiceStudio)).doubleValue();
	}

	private void impostaFlagCalcolabilitaValoreRF() {

		// Worked example: with zero revenues and nonzero stock RF is Infinity, so it becomes 0 and
		// the flag becomes 1; RF = 0.08 leaves the value unchanged and sets the flag to 0.
		if (Double.isNaN(valoreRF) || Double.isInfinite(valoreRF)) {

			valoreRF = 0;
			valoreRFcalcolabile = 1;
		} else {
			valoreRFcalcolabile = 0;
		}
	}

	/**
	 * 
	 * @return la stringa contenente il codice dell'indice
	 */
	@Override
	public String getCodiceIndice() {

		// Returns the same static code for every instance, whatever formula or description was
		// used.
		return CODICE_INDICE;
	}

	/**
	 * 
	 * 
	 * @return la stringa contenente la descrizione predefinita dell'indice
	 */
	@Override
	String getDescrizioneDefault() {

		// Returns the fixed default text, independent of the description passed to the
		// constructor.
		return DESCRIZIONE_DEFAULT;
	}

}
