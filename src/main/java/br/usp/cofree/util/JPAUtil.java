package br.usp.cofree.util;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Holds the one EntityManagerFactory of the persistence unit cofree and hands out a new
 * EntityManager to each caller, who closes it.
 */
public class JPAUtil {

	private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("cofree");

	public static EntityManager getEntityManager() {
		return emf.createEntityManager();
	}
}
