/*
 * Plain holder for the identity numbers of one cell. Every int field starts at Integer.MAX_VALUE
 * and cellTypes starts at null, so any field the filling code leaves alone keeps that marker.
 * Readers must compare against it before using a value.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * Identity of the registered cell, filled by SignalStrengthResolver.collectCellInfo.
 * Integer.MAX_VALUE means not reported.
 */
public final class CellData {
    public int baseStationId = Integer.MAX_VALUE;
    public int latitude = Integer.MAX_VALUE;
    public int longitude = Integer.MAX_VALUE;
    public int systemId = Integer.MAX_VALUE;
    public int networkId = Integer.MAX_VALUE;
    public int cid = Integer.MAX_VALUE;
    public int psc = Integer.MAX_VALUE;
    public int lac = Integer.MAX_VALUE;
    public int arfcn = Integer.MAX_VALUE;
    public int ci = Integer.MAX_VALUE;
    public int pci = Integer.MAX_VALUE;
    public int tac = Integer.MAX_VALUE;
    public String cellTypes = null;
}
