/*
 * Contract through which implementers expose a single integer flag to callers.
 */
package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

public interface IIndiceConApplicabilita {
	
	int getFlagApplicabilita();
}
