/*
 * Holds the parts of a to-be-signed certificate as public fields that callers fill in. c() either
 * returns version unchanged or, when the property check passes, appends the fields one by one to
 * an h_2 builder in a fixed order. It then wraps the result in a d1 with f set to -1, and the
 * order of the appends decides the order of the output.
 */
package x509.tbs;

import x509.tbs.a_2;
import x509.tbs.d_2;
import x509.tbs.e_2;
import x509.tbs.g_2;
import e30.d1;
import e30.g1_2;
import e30.h_2;
import e30.m_2;
import e30.n_2;
import e30.s0_2;
import e30.u_2;
import e30.x_2;

public final class TbsCertificate extends n_2 {

    public x_2 version;
    public m_2 serialNumber;
    public m_2 signature;
    public a_2 issuer;
    public y30.c_2 validity;
    public y30.c_2 subject;
    public e_2 subjectPublicKeyInfo;
    public d_2 extensionsExplicit;
    public g_2 issuerUniqueId;
    public g_2 subjectUniqueId;
    public s0_2 issuerUniqueIdExplicit;
    public s0_2 subjectUniqueIdExplicit;

    @Override
    public final u_2 c() {
        // Rebuilt from the fields only when the property is present and not overridden
        if (l40.d_2.a("org.bouncycastle.x509.allow_non-der_tbscert") != null
                && !l40.d_2.b("org.bouncycastle.x509.allow_non-der_tbscert"))
        {
            h_2 builder = new h_2();

            // serialNumber is appended under tag 0 only when A(0) gives false; a null serialNumber
            // throws here.
            if (!this.serialNumber.A(0))
            {
                builder.a(new g1_2(true, 0, this.serialNumber, 0));
            }

            builder.a(this.signature);
            builder.a(this.issuer);
            builder.a(this.validity);

            {
                h_2 next = new h_2(2);
                next.a(this.issuerUniqueId);
                next.a(this.subjectUniqueId);

                d1 pair = new d1(next);
                pair.f = -1;
                builder.a(pair);
            }

            // A null subject is replaced by an empty d1, so its slot is still filled and the later
            // elements keep their positions.
            n_2 subjectValue = this.subject;
            if (subjectValue == null)
            {
                d1 empty = new d1();
                subjectValue = empty;
                empty.f = -1;
            }
            builder.a(subjectValue);

            builder.a(this.subjectPublicKeyInfo);

            // Optional fields are appended only when they are non-null, each carrying its own
            // number (1, 2, then 3 for extensions).
            if (this.issuerUniqueIdExplicit != null)
            {
                builder.a(new g1_2(2, 128, 1, issuerUniqueIdExplicit, 0));
            }

            if (this.subjectUniqueIdExplicit != null)
            {
                builder.a(new g1_2(2, 128, 2, subjectUniqueIdExplicit, 0));
            }

            d_2 obj = this.extensionsExplicit;
            if (obj != null)
            {
                builder.a(new g1_2(true, 3, obj, 0));
            }

            d1 result = new d1(builder);
            result.f = -1;
            return result;
        }

        return this.version;
    }

}
