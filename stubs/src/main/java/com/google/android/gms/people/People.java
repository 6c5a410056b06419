/*
 * Stand-in for Google Play services' People API name and its options, which a GoogleApiClient is
 * built with.
 */
package com.google.android.gms.people;

import com.google.android.gms.common.api.Api;

public final class People {
    public static final Api<PeopleOptions1p> API_1P = new Api<PeopleOptions1p>("People.API_1P");

    private People() {}

    public static final class PeopleOptions1p {
        final int clientApplicationId;

        PeopleOptions1p(int clientApplicationId) {
            this.clientApplicationId = clientApplicationId;
        }

        public static final class Builder {
            private int clientApplicationId;

            public Builder setClientApplicationId(int clientApplicationId) {
                this.clientApplicationId = clientApplicationId;
                return this;
            }

            public PeopleOptions1p build() {
                return new PeopleOptions1p(clientApplicationId);
            }
        }
    }
}
