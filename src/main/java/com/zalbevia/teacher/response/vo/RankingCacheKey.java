/*
 * Pairs a scope and an order into a key whose equality and hash depend only on those two Integer
 * values.
 */
package com.zalbevia.teacher.response.vo;

public class RankingCacheKey implements Comparable {

    public Integer scope;
    public Integer order;

    @Override
    public int hashCode() {
        // Multiplies the two hashes, so equal keys share a hash. Scope 2 with order 3 and scope 3
        // with order 2 both give 6.
        return scope.hashCode() * order.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof RankingCacheKey)) {
                return false;
            } else {
                RankingCacheKey that = (RankingCacheKey) object;
                if (!this.scope.equals(that.scope) || !this.order.equals(that.order)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
