/*
 * Repository contract with exactly the TechnicianMode methods, used as the interactor's backing
 * store.
 */
package com.evdaro.networktools.core.technician

interface TechnicianModeRepository : TechnicianMode
