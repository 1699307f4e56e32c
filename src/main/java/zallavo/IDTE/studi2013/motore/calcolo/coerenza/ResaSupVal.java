/*
 * Computes index KC040, a value-added figure divided by the summed local-unit area weighted by
 * months. The numerator is revenue plus aggi revenue net of aggi costs, minus production cost
 * clamped at zero, service purchases, other services, use of third-party assets, sundry charges
 * and negative components. The constructor runs one formulaN method chosen by name, and the
 * variants differ only in which B field supplies the area. Every variant writes valoreCalcolato
 * and sets segno, coerente or calcolabile to 1 as the result requires.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/** Indice Resa delle superfici commerciali rispetto al valore aggiunto.
 * */
public class ResaSupVal extends Indice {

	public static final String CODICE_INDICE = "KC040";

	public static final String DESCRIZIONE_DEFAULT = "Resa delle superfici commerciali rispetto al valore aggiunto";
	
	
	
	public ResaSupVal(Calcolo calcolo,
			String formulaCO,
			String descrizione,
			Ventilatore ventilatore) throws Exception {
		super(calcolo,descrizione,ventilatore);
		// invoca per riflessione il metodo della formula indicata
		Class classe = Class.forName(this.getClass().toString().substring(6));
		// formulaCO must name a no-argument method declared here (formula1 to formula4); any other
		// name makes getDeclaredMethod throw NoSuchMethodException out of the constructor.
		Method metodo=classe.getDeclaredMethod(formulaCO);
		// An exception thrown inside the formula reaches the caller wrapped in
		// InvocationTargetException, and ArithmeticException is caught inside each formula before
		// it gets that far.
		metodo.invoke(this);
		
	}

	/**
	 * Uses B00501 as the area. Example: a numerator of 60000, a B00501 sum of 120 and pond 0.5
	 * give a denominator of 60 and a value of 1000.
	 */
	private void formula1() throws Exception {
		try {
			// Production cost is adjusted by the opening and closing stock amounts and floored at
			// zero. For example, 1000 + 200 - 1500 = -300 becomes 0, so a large closing stock can
			// never raise the numerator.
			double cvProd = Math.max(0.0,CalcoliUtili.getCvProd(calcolo.getPosizione())+CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())-CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) 
									+ (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()))
									- cvProd
									- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
									- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
									- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
									- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
									- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
			// With a zero area or a zero pond the product is 0, and the division below then gives
			// Infinity or NaN instead of throwing.
			double denominatore = calcolo.getSommaUnitaLocali("B00501") * calcolo.getPonderazioneMesi();
			valoreCalcolato = numeratore / denominatore;
			// Double division never throws here, so this explicit throw is what sends zero or
			// undefined denominators to the catch.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			// The checks are independent: a value of -5 with min 0 sets both segno and coerente.
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			// Unlike KC057, a failed calculation always sets coerente to 1, even when pond is 0.
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	
	/**
	 * Same computation as formula1, with the area read from B00401.
	 */
	private void formula4() throws Exception {
		try {double cvProd = Math.max(0.0,CalcoliUtili.getCvProd(calcolo.getPosizione())+CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())-CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) 
									+ (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()))
									- cvProd
									- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
									- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
									- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
									- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
									- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());	
			
			
			// B00401 is also the field formula3 uses, so formula3 and formula4 give the same
			// result for the same position.
			double denominatore = calcolo.getSommaUnitaLocali("B00401") * calcolo.getPonderazioneMesi();
			valoreCalcolato = numeratore / denominatore;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}
	
	/**
	 * Same computation as formula1, with the area read from B00301.
	 */
	private void formula2() throws Exception {
	
	try {double cvProd = Math.max(0.0,CalcoliUtili.getCvProd(calcolo.getPosizione())+CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())-CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
		double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) 
								+ (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()))
								- cvProd
								- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
								- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
								- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
								- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
								- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());	
		
		
		// Example: a B00301 sum of 0 gives 0 as the denominator, so the value is Infinity or NaN
		// and ends up as 0 with calcolabile and coerente set to 1.
		double denominatore = calcolo.getSommaUnitaLocali("B00301") * calcolo.getPonderazioneMesi();
		valoreCalcolato = numeratore / denominatore;
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
		if (valoreCalcolato < 0) segno = 1;
		if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
	} catch (ArithmeticException ae) {
		valoreCalcolato = 0.0;
		calcolabile = 1;
		coerente = 1;
	}
}
	
	/**
	 * Same computation as formula1, with the area read from B00401.
	 */
	private void formula3() throws Exception {
		
	try {double cvProd = Math.max(0.0,CalcoliUtili.getCvProd(calcolo.getPosizione())+CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())-CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()));
		double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) 
								+ (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()))
								- cvProd
								- CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione())
								- CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione())
								- CalcoliUtili.getCostoGodBeniTer(calcolo.getPosizione())
								- CalcoliUtili.getOneriDiversi(calcolo.getPosizione())
								- CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());
		
		
		double denominatore = calcolo.getSommaUnitaLocali("B00401") * calcolo.getPonderazioneMesi();
		valoreCalcolato = numeratore / denominatore;
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
		if (valoreCalcolato < 0) segno = 1;
		if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
	} catch (ArithmeticException ae) {
		valoreCalcolato = 0.0;
		calcolabile = 1;
		coerente = 1;
	}
		
		
	}
	

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	
	

}
