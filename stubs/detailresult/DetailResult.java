package detailresult;

import detailfield.DetailField;

// Plain stand-in for a detail assembled from its parts under the name the code uses.
public final class DetailResult {

    public final DetailField header;
    public final DetailField summary;
    public final DetailField gallery;
    public final DetailField specs;
    public final DetailCache price;
    public final DetailCache cache;
    public final Object action;

    public DetailResult(DetailField header, DetailField summary, DetailField gallery, DetailField specs, DetailCache price, DetailCache cache, Object action) {
        this.header = header;
        this.summary = summary;
        this.gallery = gallery;
        this.specs = specs;
        this.price = price;
        this.cache = cache;
        this.action = action;
    }
}
