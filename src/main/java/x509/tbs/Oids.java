package x509.tbs;

import e30.q_2;
import app.helpers.StringUtil;

public interface Oids {
    public static final q_2 telephoneNumberOid = createTelephoneNumberOid();

    public static q_2 createTelephoneNumberOid() {
        new q_2("2.5.4.3").C();
        new q_2("2.5.4.6").C();
        new q_2("2.5.4.7").C();
        new q_2("2.5.4.8").C();
        new q_2("2.5.4.10").C();
        new q_2("2.5.4.11").C();
        return new q_2("2.5.4.20").C();
    }


    /**
     * These two go through StringUtil.parseOid instead of the q_2 constructor.
     */
    public static final q_2 nameOid = StringUtil.parseOid("2.5.4.41");

    public static final q_2 organizationIdentifierOid = StringUtil.parseOid("2.5.4.97");


    public static final q_2 algorithmOids = createAlgorithmOids();


    public static q_2 createAlgorithmOids() {
        new q_2("1.3.14.3.2.26").C();
        new q_2("1.3.36.3.2.1").C();
        new q_2("1.3.36.3.3.1.2").C();
        return new q_2("2.5.8.1.1").C();
    }


    public static final boolean pkixOidsRegistered = registerPkixOids();


    /**
     * Builds child values under the 1.3.6.1.5.5.7 parent and always returns true; only the last
     * two get C() called.
     */
    public static boolean registerPkixOids() {
        q_2 pkix = new q_2("1.3.6.1.5.5.7");
        new q_2(pkix, "6.30");
        new q_2(pkix, "6.31");
        new q_2(pkix, "6.32");
        new q_2(pkix, "6.33");

        new q_2(pkix, "1");

        new q_2("2.5.29");
        q_2 idAd = new q_2(pkix, "48");

        new q_2(idAd, "2").C();
        new q_2(idAd, "1").C();
        return true;
    }
}
