/*
 * Checks the entity mappings against a live database: saving and deleting a licence type together
 * with its licences, dropping a questionnaire's licence links while keeping the licences, refusing
 * missing required fields, and the list methods. Each unit of work opens and closes its own
 * EntityManager. The @After method deletes rows in dependency order: questionnaires, then
 * licences, then types and lookup tables.
 */
package br.usp.cofree.entidade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

import org.junit.After;
import org.junit.Test;

import br.usp.cofree.util.JPAUtil;

/**
 * Runs against the MariaDB of persistence.xml. Every row uses an id from ID on and is removed
 * after each test; the licence types 1 to 3 are removed only when the test made them.
 */
public class EntidadesTest {

	/**
	 * Licences use ids ID to ID + 3 and the other tables use ID and ID + 1, so test rows stay
	 * clear of the small ids the example stores.
	 */
	private static final int ID = 987650;

	/**
	 * JUnit creates a new instance per test, so this list starts empty each time; only
	 * listasDeLicencasSeparamOsTresTipos adds to it.
	 */
	private final List<Integer> tiposCriados = new ArrayList<>();

	/**
	 * Merges each object in argument order within one committed transaction. The arguments stay
	 * detached, so tests read results back with find.
	 */
	private static void salvar(Object... entidades) {
		EntityManager em = JPAUtil.getEntityManager();
		em.getTransaction().begin();
		for (Object entidade : entidades)
			em.merge(entidade);
		em.getTransaction().commit();
		em.close();
	}

	/**
	 * find returns null for ids a test never stored, so cleanup skips them. The flush sends this
	 * class's deletes before the next call queues its own, which keeps child rows ahead of the
	 * rows they refer to.
	 */
	private static void remover(EntityManager em, Class<?> classe, int... ids) {
		for (int id : ids) {
			Object entidade = em.find(classe, id);
			if (entidade != null)
				em.remove(entidade);
		}
		em.flush();
	}

	@After
	public void limpar() {
		EntityManager em = JPAUtil.getEntityManager();
		em.getTransaction().begin();
		remover(em, Questionario.class, ID);
		remover(em, Licenca.class, ID, ID + 1, ID + 2, ID + 3);
		remover(em, TipoLicenca.class, ID, ID + 1);
		remover(em, TipoLicenca.class, tiposCriados.stream().mapToInt(Integer::intValue).toArray());
		remover(em, EstagioCicloVida.class, ID, ID + 1);
		remover(em, FinalidadeProjeto.class, ID, ID + 1);
		remover(em, PublicoProjeto.class, ID, ID + 1);
		em.getTransaction().commit();
		em.close();
	}

	/**
	 * Builds an unsaved type with licences ID and ID + 1, each linked in both directions.
	 */
	private static TipoLicenca tipoComDuasLicencas() {
		TipoLicenca tipo = new TipoLicenca(ID, "Tipo de teste", "Parecer", "Positivo");
		tipo.getLicencas().add(new Licenca(ID, tipo, "Licenca A"));
		tipo.getLicencas().add(new Licenca(ID + 1, tipo, "Licenca B"));
		return tipo;
	}

	@Test
	public void tipoLicencaGravaERemoveSuasLicencas() {
		EntityManager em = JPAUtil.getEntityManager();
		em.getTransaction().begin();
		// Only the type is persisted; the asserts below expect its two licences to be written with
		// it and, later, removed with it.
		em.persist(tipoComDuasLicencas());
		em.getTransaction().commit();
		// Clearing the context makes the finds below query the database instead of returning the
		// objects just persisted.
		em.clear();

		assertEquals("Licenca B", em.find(Licenca.class, ID + 1).getDescricao());
		assertEquals(ID, em.find(Licenca.class, ID).getTipoLicenca().getIdTipoLicenca());

		em.getTransaction().begin();
		em.remove(em.find(TipoLicenca.class, ID));
		em.getTransaction().commit();
		em.clear();
		assertNull(em.find(Licenca.class, ID));
		assertNull(em.find(Licenca.class, ID + 1));
		em.close();
	}

	@Test
	public void questionarioGravaLicencasELiberaSoOsVinculos() {
		salvar(tipoComDuasLicencas());
		EntityManager em = JPAUtil.getEntityManager();
		// The licences are loaded and then detached by close, as a client would hold them, before
		// the questionnaire is merged in another transaction.
		List<Licenca> licencas = Arrays.asList(em.find(Licenca.class, ID), em.find(Licenca.class, ID + 1));
		em.close();

		Questionario questionario = new Questionario(ID, "Projeto", "teste@cofree.org", 3, 4);
		questionario.setLicencas(licencas);
		salvar(questionario);

		em = JPAUtil.getEntityManager();
		Questionario lido = em.find(Questionario.class, ID);
		assertEquals("teste@cofree.org", lido.getEmail());
		assertEquals(Integer.valueOf(4), lido.getIdadeMes());
		assertEquals(new HashSet<>(Arrays.asList(ID, ID + 1)),
				lido.getLicencas().stream().map(Licenca::getIdLicenca).collect(Collectors.toSet()));

		em.getTransaction().begin();
		em.remove(lido);
		em.getTransaction().commit();
		em.clear();
		// COUNT comes back as a driver-dependent numeric type, hence the cast to Number. Zero
		// links while both licences still exist shows that only the join rows were deleted.
		Number vinculos = (Number) em.createNativeQuery(
				"SELECT COUNT(*) FROM cofree.LicencaQuestionario WHERE FK_idQuestionario = ?1")
				.setParameter(1, ID).getSingleResult();
		assertEquals(0, vinculos.intValue());
		assertNotNull(em.find(Licenca.class, ID));
		assertNotNull(em.find(Licenca.class, ID + 1));
		em.close();
	}

	@Test
	public void mapeamentoRecusaCamposObrigatoriosNulos() {
		for (Object invalida : new Object[] { new Licenca(ID, null, "Sem tipo"), new PublicoProjeto() }) {
			EntityManager em = JPAUtil.getEntityManager();
			em.getTransaction().begin();
			// The flush forces the insert inside the lambda, so a constraint failure surfaces
			// there. Afterwards the transaction can only be rolled back, which is why each object
			// gets its own EntityManager.
			assertThrows(PersistenceException.class, () -> {
				em.persist(invalida);
				em.flush();
			});
			em.getTransaction().rollback();
			em.close();
		}
	}

	/**
	 * containsAll only checks that both test ids appear, so other rows already in the table do not
	 * fail the test.
	 */
	private static <T> void assertContemOsDois(List<T> lista, Function<T, Integer> id) {
		assertTrue(lista.stream().map(id).collect(Collectors.toList()).containsAll(Arrays.asList(ID, ID + 1)));
	}

	@Test
	public void listaEstagiosCicloVida() {
		salvar(new EstagioCicloVida(ID, "Teste A", "Parecer", "Positivo"),
				new EstagioCicloVida(ID + 1, "Teste B", "Parecer", "Negativo"));
		assertContemOsDois(new EstagioCicloVida().getEstagiosCicloVida(), EstagioCicloVida::getIdEstagioCicloVida);
	}

	@Test
	public void listaFinalidadesProjeto() {
		salvar(new FinalidadeProjeto(ID, "Teste A", "Parecer", "Positivo"),
				new FinalidadeProjeto(ID + 1, "Teste B", "Parecer", "Negativo"));
		assertContemOsDois(new FinalidadeProjeto().getFinalidadesProjeto(), FinalidadeProjeto::getIdFinalidadeProjeto);
	}

	@Test
	public void listaPublicosProjeto() {
		salvar(new PublicoProjeto(ID, "Teste A", "Parecer", "Positivo"),
				new PublicoProjeto(ID + 1, "Teste B", "Parecer", "Negativo"));
		assertContemOsDois(new PublicoProjeto().getPublicosProjeto(), PublicoProjeto::getIdPublicoProjeto);
	}

	@Test
	public void listaTiposLicenca() {
		salvar(new TipoLicenca(ID, "Tipo A", "Parecer", "Positivo"), new TipoLicenca(ID + 1, "Tipo B", "Parecer", "Neutro"));
		assertContemOsDois(new TipoLicenca().getTiposLicenca(), TipoLicenca::getIdTipoLicenca);
	}

	/**
	 * Asserts that the given licence is present and returns the type ids of every licence in the
	 * list; a singleton set such as {1} means the list holds no licence of another type.
	 */
	private static Set<Integer> tipos(List<Licenca> licencas, int idLicenca) {
		assertTrue(licencas.stream().anyMatch(l -> l.getIdLicenca() == idLicenca));
		return licencas.stream().map(l -> l.getTipoLicenca().getIdTipoLicenca()).collect(Collectors.toSet());
	}

	@Test
	public void listasDeLicencasSeparamOsTresTipos() {
		EntityManager em = JPAUtil.getEntityManager();
		em.getTransaction().begin();
		// Types 1 to 3 may already exist, so they are reused and only those created here are
		// recorded for cleanup. Each type gets one licence; type 2, for example, gets licence ID +
		// 2, which is 987652.
		for (int tipo = 1; tipo <= 3; tipo++) {
			TipoLicenca existente = em.find(TipoLicenca.class, tipo);
			if (existente == null) {
				existente = new TipoLicenca(tipo, "Tipo " + tipo, "Parecer", "Neutro");
				em.persist(existente);
				tiposCriados.add(tipo);
			}
			em.persist(new Licenca(ID + tipo, existente, "Licenca do tipo " + tipo));
		}
		em.getTransaction().commit();
		em.close();

		Licenca licenca = new Licenca();
		assertEquals(new HashSet<>(Arrays.asList(1)), tipos(licenca.getLicencasSemRestricao(), ID + 1));
		assertEquals(new HashSet<>(Arrays.asList(2)), tipos(licenca.getLicencasComRestricaoUso(), ID + 2));
		assertEquals(new HashSet<>(Arrays.asList(3)),
				tipos(licenca.getLicencasComRestricaoUsoEModificacao(), ID + 3));
	}
}
