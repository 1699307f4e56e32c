/*
 * Computes the KC011 ratio into valoreCalcolato, using the formula the constructor picks by name
 * through reflection. A negative ratio sets segno, and one outside min..max sets coerente to 1. A
 * NaN or infinite ratio is rethrown as ArithmeticException, so the catch zeroes the value and sets
 * calcolabile.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;

public class KgPescato extends Indice {
	public static final String CODICE_INDICE = "KC011";
	public static final String DESCRIZIONE_DEFAULT= "Chili di pescato su sforzo di pesca";
	
	public KgPescato(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 

	}

	
	
	private void formula1() throws Exception {
	try{
	    // For example, 5000/250 is 20, while 0/0 is NaN and 5000/0 is Infinity; double division
	    // never throws on either.
	    valoreCalcolato = getDoubleValue("D07901")/ getDoubleValue("D07801");

		// un rapporto non definito rende l'indice non calcolabile
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))

	    throw new ArithmeticException();

	    

	    if (valoreCalcolato<0.0)

	       segno = 1;

	    

	     

	    // coerente is only raised here, never reset, so an in-range value leaves it as it was.
	    if (valoreCalcolato < this.min || valoreCalcolato > this.max){

	       coerente = 1;
	     
	    }
	  }
	  catch(ArithmeticException ae){ 
		  valoreCalcolato = 0.0;
		  calcolabile=1;
          coerente = 1;
         
      }
	}
	private void formula2() throws Exception {
		try{
	    double numeratore=0.0;
		double val=0.0;
		// For example, E00101 of 2 and E00301 of 1 give 35; times a D07701 of 4 that is 140, so a
		// D07801 of 280 yields 2.0.
		numeratore=5*getDoubleValue("E00101")+10*getDoubleValue("E00201")+25*getDoubleValue("E00301")+60*getDoubleValue("E00401")+150*getDoubleValue("E00501");
		val=numeratore*getDoubleValue("D07701");
		valoreCalcolato = getDoubleValue("D07801")/ val ;
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))

		     throw new ArithmeticException();

		 if (valoreCalcolato<0.0)

		     segno = 1;

		 if (valoreCalcolato < this.min || valoreCalcolato > this.max){

		    coerente=1;

		  }
		  

		}
		  catch (ArithmeticException ae){
		  valoreCalcolato = 0.0;
		  calcolabile=1;
		  // Unlike formula1, an uncomputable ratio here leaves coerente at 0.
		  coerente = 0;
		}
	}

	@Override
	public String getCodiceIndice() {
	   return KgPescato.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
	return KgPescato.DESCRIZIONE_DEFAULT;
	}

	

}
