/*
 * Holds, as public string constants, the five-character study codes that have their own
 * scolpiture; the class has no methods or state, so other code reads the constants directly by
 * name.
 */
package zallavo.IDTE.studi2013.libreria.common;

/**
 * <p>
 * Classe delle scolpiture. Contiene le costanti dei codici studio che hanno
 * scolpiture specifiche.
 * </p>
 *
 */
public class Scolpiture {
	/**
	 * Each constant's value is exactly the code in its name, so WK18U holds "WK18U"; being
	 * compile-time constants, the values are copied into the classes that use them, so a changed
	 * value reaches those classes only once they are recompiled.
	 */
	public static final String CODICE_STUDIO_WK18U = "WK18U";
	public static final String CODICE_STUDIO_WK21U = "WK21U";
	public static final String CODICE_STUDIO_WK05U = "WK05U";
	public static final String CODICE_STUDIO_WK04U = "WK04U";
	public static final String CODICE_STUDIO_WK03U = "WK03U";
	public static final String CODICE_STUDIO_UK28U = "UK28U";
	public static final String CODICE_STUDIO_UK29U = "UK29U";
	public static final String CODICE_STUDIO_UK30U = "UK30U";
	public static final String CODICE_STUDIO_UM80U = "UM80U";
	public static final String CODICE_STUDIO_UM81U = "UM81U";
	public static final String CODICE_STUDIO_UM85U = "UM85U";
	public static final String CODICE_STUDIO_UG93U = "UG93U";
	public static final String CODICE_STUDIO_UG91U = "UG91U";
	public static final String CODICE_STUDIO_UG94U = "UG94U";
	public static final String CODICE_STUDIO_UG95U = "UG95U";
	public static final String CODICE_STUDIO_UG41U = "UG41U";
	public static final String CODICE_STUDIO_UG99U = "UG99U";
	public static final String CODICE_STUDIO_VG40U = "VG40U";
	/**
	 * Codes end in U, A or B; VG73A and VG73B are separate constants, so code matching one of them
	 * does not match the other.
	 */
	public static final String CODICE_STUDIO_VG73A = "VG73A";
	public static final String CODICE_STUDIO_VG73B = "VG73B";
	public static final String CODICE_STUDIO_VG74U = "VG74U";
	public static final String CODICE_STUDIO_VG69U = "VG69U";
	public static final String CODICE_STUDIO_VG68U = "VG68U";
	public static final String CODICE_STUDIO_VG72A = "VG72A";
	public static final String CODICE_STUDIO_VG72B = "VG72B";
	public static final String CODICE_STUDIO_VG82U = "VG82U";
	public static final String CODICE_STUDIO_VM04U = "VM04U";
	public static final String CODICE_STUDIO_VM13U = "VM13U";
	public static final String CODICE_STUDIO_VM40B = "VM40B";
	public static final String CODICE_STUDIO_VG87U = "VG87U";
	/**
	 * The declarations follow no alphabetical or numeric order, so find a code by searching the
	 * whole list rather than by position.
	 */
	public static final String CODICE_STUDIO_UK26U = "UK26U";
	public static final String CODICE_STUDIO_VK24U = "VK24U";
	public static final String CODICE_STUDIO_VK56U = "VK56U";
	public static final String CODICE_STUDIO_VK20U = "VK20U";
	public static final String CODICE_STUDIO_VK06U = "VK06U";
	public static final String CODICE_STUDIO_VK10U = "VK10U";
	public static final String CODICE_STUDIO_VK23U = "VK23U";
	public static final String CODICE_STUDIO_VG53U = "VG53U";
	public static final String CODICE_STUDIO_VK16U = "VK16U";
	public static final String CODICE_STUDIO_VK17U = "VK17U";
	public static final String CODICE_STUDIO_VK19U = "VK19U";
	public static final String CODICE_STUDIO_VK22U = "VK22U";
	public static final String CODICE_STUDIO_VK25U = "VK25U";
	public static final String CODICE_STUDIO_VK02U = "VK02U";
	public static final String CODICE_STUDIO_VK08U = "VK08U";
	/**
	 * Every value is uppercase, so a plain equals comparison against these constants will not
	 * match the same code written in lowercase.
	 */
	public static final String CODICE_STUDIO_VK01U = "VK01U";
}
