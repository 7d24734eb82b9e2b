/*
 * Immutable state holding the carousel items and the restaurants once loading ends. Equality,
 * hashing and the text form all use both lists, so two states built from equal lists compare
 * equal.
 */
package app.foryou;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedState implements HomeState {
    public final List<Restaurant> restaurants;
    public final List<CarouselItem> carouselItems;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState)object;
        if (!carouselItems.equals(loadedState.carouselItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(restaurants, loadedState.restaurants)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the restaurants hash to 31 times the carouselItems hash; for example, hashes 5 and
        // 2 give 5 + 2 × 31 = 67.
        return restaurants.hashCode() + carouselItems.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Loaded(carouselItems=" + carouselItems + ", restaurants=" + restaurants + ")";
    }

    public LoadedState(List<CarouselItem> carouselItems, List<Restaurant> restaurants) {
        super();
        // A null restaurants list throws here; carouselItems is stored without this check.
        Intrinsics.checkNotNullParameter(restaurants, "restaurants");
        this.carouselItems = carouselItems;
        this.restaurants = restaurants;
    }
}
