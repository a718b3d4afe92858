package cn.veltario.projectmanagement;

/**
 * Property ids of the @Bindable properties, in the data-binding compiler's order (sorted by name,
 * _all = 0). The binding classes and entities name most of them by number; the numbers here are the
 * ones those classes use.
 */
public class BR {
  public static final int _all = 0;

  public static final int amount = 2;

  public static final int areaUserName = 4;

  public static final int customProjectName = 14;

  public static final int customerLinkerName = 15;

  public static final int customerLinkerPhone = 16;

  public static final int customerName = 17;

  public static final int dateEnd = 18;

  public static final int dateReceivePayment = 19;

  public static final int dateStart = 20;

  public static final int deptName = 21;

  public static final int endFormat = 22;

  public static final int leaderName = 41;

  public static final int name = 43;

  public static final int payBankAcount = 47;

  public static final int payBankAddress = 48;

  public static final int payTelephone = 49;

  public static final int payTrn = 50;

  public static final int payUnit = 51;

  public static final int payUntiAddress = 52;

  public static final int projectsDate = 53;

  public static final int regionName = 56;

  public static final int reportDate = 57;

  public static final int shortName = 59;

  public static final int startFormat = 61;
}
