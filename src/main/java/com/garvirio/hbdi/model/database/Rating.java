/*
 * Entity for the RATING table holding just a nullable Long key, null until RatingDao assigns one
 * on insert.
 */
package com.garvirio.hbdi.model.database;

/**
 * Entity mapped to table "RATING".
 */
public class Rating {

    private Long id;


    public Rating() {
    }

    public Rating(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
