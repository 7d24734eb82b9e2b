package app.foryou;

import java.util.ArrayList;

import app.restaurants.RestaurantItems;

import uy.k_2;

public final class LoadedState implements HomeState {
    public final RestaurantItems restaurantItems;
    public final ArrayList carrouselItems;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState)object;
        if (!carrouselItems.equals(loadedState.carrouselItems)) {
            return false;
        }
        if (!k_2.b(restaurantItems, loadedState.restaurantItems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return restaurantItems.hashCode() + carrouselItems.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Loaded(carrouselItems=" + carrouselItems + ", restaurantItems=" + restaurantItems + ")";
    }

    public LoadedState(ArrayList arrayList, RestaurantItems restaurantItems) {
        super();
        k_2.g((Object)restaurantItems, (String)"restaurantItems");
        carrouselItems = arrayList;
        this.restaurantItems = restaurantItems;
    }
}
