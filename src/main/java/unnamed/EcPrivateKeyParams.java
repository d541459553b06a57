package unnamed;

import java.math.BigInteger;

/** An EC private key: the scalar d in its domain parameters. */
public final class EcPrivateKeyParams extends ECDomainParams {
    public final ParameterSet domainParameters;
    public final BigInteger d;

    public EcPrivateKeyParams(BigInteger d, ParameterSet domainParameters) {
        super(true, domainParameters);
        // Accepts only 1 to n - 1. With n = 7, d may be 1 through 6. A null d throws
        // NullPointerException here.
        if (d.signum() <= 0 || d.compareTo(domainParameters.n) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        this.d = d;
        this.domainParameters = domainParameters;
    }
}
